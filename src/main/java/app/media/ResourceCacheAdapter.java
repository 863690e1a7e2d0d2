/*
 * Bundles several small helpers in one class whose behaviour depends on kind and on what primary
 * and secondary hold. The grouped linked map (kind 6) keeps buckets in a circular list around a
 * sentinel head, plus a key-to-bucket map. The size-and-config pool strategy (kind 5) builds
 * pooled keys and stores or takes bitmaps through such a map. Other kinds act as fetch callbacks
 * for a SourceLoader, an encoder wrapper, a reference-counted lock table, a type-to-factory
 * resolver whose constructor and EnumSet adapters are further instances, and ordered registries.
 * Most methods cast the two fields to the types their role expects, so calling a method on the
 * wrong kind fails with ClassCastException.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbManager;

import androidx.collection.ArrayMap;
import androidx.lifecycle.Observer;

import bitmap.AptEqSyncManagerFactory;
import bitmap.BitmapHolder;
import bitmap.BufferedStream;
import bitmap.DecodeListener;
import bitmap.DrawableResource;

import com.google.gson.JsonIOException;

import app.eq.EqIndexDao2;

import app.fragment.util.MiscUtils;

import app.stream.ExceptionCatchingInputStream;

import app.stream.MultiClassKey;

import app.stream.SizeUtils;

import app.util.AudioEqCodec;

import types.TypeKey;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.atomic.AtomicReference;

import live.ObservedLiveData;

import load.LoadOptions;
import load.ResourceWriter;

import construct.InstanceFactory;

import data.FetchCallback;
import data.Fetcher;

import decode.HeaderDecodedListener;

import diskcache.LockPool;
import diskcache.WriteLockEntry;

import engine.CacheStrategy;
import engine.ResourceHolder;
import engine.SourceLoader;

import pool.ArrayCache;
import pool.BitmapRecycler;
import pool.KeyPoolBase;
import pool.LinkedBucket;
import pool.PoolStrategy;
import pool.PoolableKey;
import pool.SizeConfigKey;
import pool.SizeConfigKeyPool;

import reflect.AccessHelper;

import model.LoadRequest;

/**
 * Multi-purpose helper whose role is selected by {@link #kind}: bitmap pool strategy, grouped linked map,
 * fetch callback, resource encoder, decode callbacks, object constructor and small registries.
 */
public final class ResourceCacheAdapter implements FetchCallback, PoolStrategy, ResourceWriter, DecodeListener, InstanceFactory {

	public static volatile ResourceCacheAdapter instance;
	public static volatile Application application;

	/** Selects the role of this instance. */
	public int kind;

	// generic wrapped fields (reused depending on adapter kind)
	public Object primary;
	/**
	 * The constructor used fixes which pair of objects primary and secondary hold, and every cast
	 * below assumes that pair.
	 */
	public Object secondary;

	public ResourceCacheAdapter(int kind, Object primary, Object secondary) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Keeps a weak reference to the current activity in primary. Attaching the same activity again
	 * does nothing, and attaching a different one clears the old reference first. Only when no
	 * reference object existed before (primary null, as after the no-arg constructor) is the
	 * pending ObservedLiveData in secondary set to true, stripped of every observer in its
	 * observers list and dropped, so this release happens at most once per adapter.
	 */
	public static void attachActivity(ResourceCacheAdapter adapter, Activity activity) {
		WeakReference<Activity> previousRef = (WeakReference<Activity>) adapter.primary;
		if (previousRef != null) {
			if (previousRef.get() == activity) {
				return;
			}
			((WeakReference<Activity>) adapter.primary).clear();
		}
		// This is evaluated after clear(), which empties the referent but keeps the WeakReference
		// object, so it is true only on the first attachment.
		boolean wasEmpty = ((WeakReference<Activity>) adapter.primary) == null;
		adapter.primary = new WeakReference<>(activity);
		if (wasEmpty) {
			ObservedLiveData barrier = (ObservedLiveData) adapter.secondary;
			if (barrier != null) {
				barrier.setValue(true);
				ObservedLiveData src = (ObservedLiveData) adapter.secondary;
				ArrayList<Observer> list = src.observers;
				if (list != null) {
					Iterator<Observer> it = list.iterator();
					while (it.hasNext()) {
						src.removeObserver(it.next());
					}
					src.observers.clear();
				}
				src.observers = null;
				adapter.secondary = null;
			}
		}
	}

	/**
	 * Decodes through ImageDecoder with a HeaderDecodedListener that carries the requested size
	 * and options. Only an AnimatedImageDrawable is accepted and wrapped as a DrawableResource of
	 * kind 2; any other drawable type fails with IOException.
	 */
	public static DrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, LoadOptions options) throws IOException {
		Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(width, height, options));
		if (drawable instanceof AnimatedImageDrawable) {
			return new DrawableResource(2, (AnimatedImageDrawable) drawable);
		}
		throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
	}

	/**
	 * Shared by buildKey and describeBitmap, so a bitmap and the key it is pooled under print as
	 * the same text: the bracketed width and height followed by the config.
	 */
	public static String describeKey(int width, int height, Bitmap.Config config) {
		return MiscUtils.builderOf("[", width, "x", height, "], ").append(config).toString();
	}

	/**
	 * Takes a reusable key from the SizeConfigKeyPool and fills its fields before the lookup in
	 * the grouped map. On a hit the map offers this key back to the pool, and on a miss it keeps
	 * the key for the new bucket. The result is null when the matching bucket holds no bitmap.
	 */
	@Override
	public Bitmap getBitmap2(int width, int height, Bitmap.Config config) {
		SizeConfigKey key = (SizeConfigKey) ((SizeConfigKeyPool) primary).obtain();
		key.width = width;
		key.height = height;
		key.config = config;
		return (Bitmap) ((ResourceCacheAdapter) secondary).takeFromBucket(key);
	}

	/**
	 * Files the bitmap under a pooled key built from its own width, height and config. Bitmaps
	 * sharing these three values share one bucket, and the last one added is the first one taken.
	 */
	@Override
	public void putBitmap(Bitmap bitmap) {
		KeyPoolBase factory = (SizeConfigKeyPool) primary;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Bitmap.Config cfg = bitmap.getConfig();

		SizeConfigKey key = (SizeConfigKey) factory.obtain();
		key.width = w;
		key.height = h;
		key.config = cfg;
		((ResourceCacheAdapter) secondary).putInBucket(key, bitmap);
	}

	/**
	 * Surfaces an exception recorded by the ExceptionCatchingInputStream in secondary. A decoded
	 * bitmap, if there is one, is handed back to the recycler before the stored IOException is
	 * rethrown. With no recorded exception nothing happens.
	 */
	@Override
	public void checkAndNotify(Bitmap b, BitmapRecycler callback) throws IOException {
		IOException ex = ((ExceptionCatchingInputStream) secondary).exception;
		if (ex != null) {
			if (b != null) {
				callback.put(b);
			}
			throw ex;
		}
	}

	@Override
	public String buildKey(int w, int h, Bitmap.Config cfg) {
		return describeKey(w, h, cfg);
	}

	/**
	 * Reports the failure only while the SourceLoader's current loadData is this very LoadRequest
	 * (an identity check); a callback arriving after the loader moved to another request is
	 * dropped.
	 */
	@Override
	public void onFailure(Exception e) {
		if (((SourceLoader) secondary).loadData != null && ((SourceLoader) secondary).loadData == (LoadRequest) primary) {
			((SourceLoader) secondary).callback.onFetchFailed(((SourceLoader) secondary).originalKey, e, ((LoadRequest) primary).fetcher, ((Fetcher) ((LoadRequest) primary).fetcher).getSource());
		}
	}

	/**
	 * Uses the same staleness check as onFailure. Null data, or data from a source the cache
	 * strategy won't cache, goes straight to onFetchReady. Otherwise the data is parked in
	 * dataToCache and the callback is asked to reschedule.
	 */
	@Override
	public void onSuccess(Object o) {
		if (((SourceLoader) secondary).loadData != null && ((SourceLoader) secondary).loadData == (LoadRequest) primary) {
			SourceLoader outer = (SourceLoader) secondary;
			LoadRequest in2 = (LoadRequest) primary;
			CacheStrategy strategy = outer.helper.cacheStrategy;

			if (o == null || !strategy.isDataCacheable(in2.fetcher.getSource())) {
				outer = (SourceLoader) secondary;
				in2 = (LoadRequest) primary;
				outer.callback.onFetchReady(in2.sourceKey, o, in2.fetcher, in2.fetcher.getSource(), outer.originalKey);
			} else {
				outer.dataToCache = o;
				outer.callback.reschedule();
			}
		}
	}

	@Override
	public int getSizeOf(LoadOptions key) {
		return ((ResourceWriter) secondary).getSizeOf(key);
	}

	@Override
	public int getBitmapSize(Bitmap bitmap) {
		return SizeUtils.getBitmapByteSize(bitmap);
	}

	@Override
	public String describeBitmap(Bitmap bitmap) {
		return describeKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
	}

	/**
	 * Expects a ResourceHolder whose content is a BitmapDrawable. Its Bitmap is wrapped in a
	 * BitmapHolder with the BitmapRecycler from primary, and the ResourceWriter in secondary
	 * writes it and decides the result.
	 */
	@Override
	public boolean writeToFile(Object o, File file, LoadOptions key) {
		ResourceHolder resource = (ResourceHolder) o;
		return ((ResourceWriter) secondary).writeToFile(new BitmapHolder(((BitmapDrawable) resource.get()).getBitmap(), (BitmapRecycler) primary), file, key);
	}

	@Override
	public Object createInstance() {
		Throwable cause;
		switch (kind) {
			// EnumSetAdapter
			default: {
				// Kind 16: primary is the requested type. EnumSet<Color> yields
				// EnumSet.noneOf(Color.class), while a raw EnumSet or one whose argument is not a
				// Class, such as a type variable, throws JsonIOException.
				Type t = (Type) primary;
				if (!(t instanceof ParameterizedType)) {
					StringBuilder msg = new StringBuilder("Invalid EnumSet type: ");
					msg.append(((Type) primary).toString());
					throw new JsonIOException(msg.toString());
				}
				t = ((ParameterizedType) t).getActualTypeArguments()[0];
				if (t instanceof Class) {
					return EnumSet.noneOf((Class) t);
				}
				StringBuilder msg = new StringBuilder("Invalid EnumSet type: ");
				msg.append(((Type) primary).toString());
				throw new JsonIOException(msg.toString());
			}

			// ConstructorAdapter
			case 15: {
				try {
					// Kind 15: primary is a no-arg constructor, and the null argument is read as
					// an empty varargs array. If the constructor itself throws, that exception
					// becomes the cause, unwrapped from InvocationTargetException.
					return ((Constructor<?>) primary).newInstance(null);
				} catch (InstantiationException e) {
					cause = e;
					StringBuilder msg = new StringBuilder("Failed to invoke ");
					msg.append((Constructor)primary);
					msg.append(" with no args");
					throw new RuntimeException(msg.toString(), cause);
				} catch (InvocationTargetException e) {
					cause = e.getTargetException();
					StringBuilder msg = new StringBuilder("Failed to invoke ");
					msg.append((Constructor)primary);
					msg.append(" with no args");
					throw new RuntimeException(msg.toString(), cause);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	@Override
	public void resetCapacity() {
		BufferedStream pool = (BufferedStream) primary;
		// Holds the stream's monitor so markLimit is reset to the full buffer length without
		// racing other users of the same stream.
		synchronized (pool) {
			pool.markLimit = pool.buffer.length;
		}
	}

	/**
	 * Looks the key up in the map in secondary. A miss creates and registers an empty bucket for
	 * this key, while a hit offers the caller's key back to its pool. Either way the bucket moves
	 * to just after the sentinel head in primary, the most recently used end. Its last value is
	 * then removed and returned, or null if it has none.
	 */
	public Object takeFromBucket(PoolableKey key) {
		LinkedBucket entry = (LinkedBucket) ((Map) secondary).get(key);
		if (entry == null) {
			entry = new LinkedBucket(key);
			((Map) secondary).put(key, entry);
		} else {
			key.offer();
		}

		// unlink and promote entry to head
		LinkedBucket prev = entry.prev;
		prev.next = entry.next;
		entry.next.prev = prev;

		prev = (LinkedBucket) primary;
		entry.prev = prev;
		entry.next = prev.next;
		entry.next.prev = entry;
		entry.prev.next = entry;

		int count = (entry.values != null) ? entry.values.size() : 0;
		Object out = (count > 0) ? entry.values.remove(count - 1) : null;
		return out;
	}

	/**
	 * Resolves how to build instances of the key's type; the two lookups in the map in primary are
	 * only logged. A declared no-arg constructor wins and is wrapped in a kind 15 adapter.
	 * Otherwise collection and map types get factories, chosen most specific interface first, and
	 * anything else falls back to EqIndexDao2.
	 */
	public InstanceFactory createTypeAdapter(TypeKey key) {
		Type type = key.type;
		app.log.LogUtil.log(((Map) primary).get(type));

		app.log.LogUtil.log(((Map) primary).get(key.rawType));

		InstanceFactory adapter = null;

		// special-case for 'no-arg type constructor'
		Class<?> cls = key.rawType;
		try {
			// Interfaces, and classes without a no-arg constructor, throw NoSuchMethodException
			// here and so reach the branches below.
			Constructor<?> cons = cls.getDeclaredConstructor();
			if (!cons.isAccessible()) {
				((AccessHelper) secondary).makeAccessible(cons);
			}
			adapter = new ResourceCacheAdapter(this, cons, 15);
		} catch (NoSuchMethodException t) {
			// fall back to default implementations
		}
		if (adapter != null) {
			return adapter;
		}

		if (Collection.class.isAssignableFrom(cls)) {
			// SortedSet and EnumSet are also Sets, so both are tested before Set.
			if (SortedSet.class.isAssignableFrom(cls)) {
				adapter = new AptEqSyncManagerFactory(4);
			} else if (EnumSet.class.isAssignableFrom(cls)) {
				adapter = new ResourceCacheAdapter(this, type, 16);
			} else if (Set.class.isAssignableFrom(cls)) {
				adapter = new AptEqSyncManagerFactory(5);
			} else if (Queue.class.isAssignableFrom(cls)) {
				adapter = new AptEqSyncManagerFactory(6);
			} else {
				adapter = new AptEqSyncManagerFactory(7);
			}
		} else if (Map.class.isAssignableFrom(cls)) {
			// ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so it is tested
			// first.
			if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
				adapter = new AptEqSyncManagerFactory(8);
			} else if (ConcurrentMap.class.isAssignableFrom(cls)) {
				adapter = new AptEqSyncManagerFactory(0);
			} else if (SortedMap.class.isAssignableFrom(cls)) {
				adapter = new AptEqSyncManagerFactory(1);
			} else {
				// Plain maps default to factory 3; a parameterized map whose key type resolves to
				// something other than String uses 2. For example, Map<Integer, String> gets 2,
				// while Map<String, Integer> or a raw Map gets 3.
				int keyKind = 3;
				if (type instanceof ParameterizedType) {
					Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
					// The getClass() call here and the hashCode() call below only make a null
					// value fail at once with NullPointerException.
					keyType.getClass();
					Object obj = AudioEqCodec.normalize(keyType);
					keyType = AudioEqCodec.rawTypeOf((Type) obj);
					obj.hashCode();
					// maps whose key type is not a String get their own constructor
					if (!String.class.isAssignableFrom((Class) keyType)) {
						keyKind = 2;
					}
				}
				adapter = new AptEqSyncManagerFactory(keyKind);
			}
		}

		return (adapter != null) ? adapter : new EqIndexDao2(cls, type);
	}

	/**
	 * Records the name once in the ordered list in primary, which sets the search order used by
	 * findMatchingTypes. The list for that name in the map in secondary is created on first use,
	 * and later calls return the same list.
	 */
	public synchronized List getOrCreateBucket(String name) {
		if (!((List) primary).contains(name)) {
			((List) primary).add(name);
		}

		List out = (List) ((Map) secondary).get(name);
		if (out == null) {
			out = new ArrayList();
			((Map) secondary).put(name, out);
		}
		return out;
	}

	@Override
	public Bitmap removeLast() {
		return (Bitmap) ((ResourceCacheAdapter) secondary).removeLastItem();
	}

	/**
	 * Walks bucket names in the order they were first registered. A registration's resourceClass
	 * is collected when its dataClass is a supertype of dataClass and its resourceClass is a
	 * subtype of the requested one; for ArrayList data, a registration for List data qualifies.
	 * Duplicates and names without a list are skipped, so the result is ordered and distinct.
	 */
	public synchronized ArrayList findMatchingTypes(Class dataClass, Class resourceClass) {
		ArrayList out = new ArrayList();
		Iterator outerIt = ((List)primary).iterator();

		while (outerIt.hasNext()) {
			List entries = (List) ((Map) secondary).get((String)outerIt.next());
			if (entries == null) {
				continue;
			}

			Iterator it = entries.iterator();
			while (it.hasNext()) {
				registry.DecodeRegistration reg = (registry.DecodeRegistration) it.next();
				if (reg.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(reg.resourceClass)
						&& !out.contains(reg.resourceClass)) {
					out.add(reg.resourceClass);
				}
			}
		}

		return out;
	}

	/**
	 * Returns null when nothing was attached or the activity has been collected.
	 */
	public Activity getActivity() {
		return primary == null ? null : ((WeakReference<Activity>) primary).get();
	}

	@Override
	public String toString() {
		switch (kind) {
			case 5: // AttributeStrategy
				StringBuilder o = new StringBuilder();
				o.append("AttributeStrategy:\n  ");
				o.append((ResourceCacheAdapter) secondary);
				return o.toString();
			case 6: // GroupedLinkedMap
				StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
				LinkedBucket ad; boolean check;
				// Walks from the entry after the sentinel around to the sentinel, printing each
				// key with its value count. Two buckets give "GroupedLinkedMap( {a:2}, {b:0} )"
				// once the trailing ", " is trimmed.
				for (check = false, ad = ((LinkedBucket) primary).next; !ad.equals((LinkedBucket) primary); ) {
					check = true;
					sb.append('{');
					sb.append(ad.key);
					sb.append(':');
					sb.append((ad.values != null) ? ad.values.size() : 0);
					sb.append("}, ");
					ad = ad.next;
				}
				if (check) {
					sb.delete(sb.length() - 2, sb.length());
				}
				sb.append(" )");
				return sb.toString();
			case 17:
				return ((Map) primary).toString();
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 18:
			default:
				return super.toString();
		}
	}

	public byte[] newByteArray(int size) {
		// Without an ArrayCache a fresh array of exactly size bytes is allocated; otherwise the
		// array comes from the cache.
		if ((ArrayCache) secondary == null) {
			return new byte[size];
		}
		return (byte[]) ((ArrayCache) secondary).getArray(byte[].class, size);
	}

	public void putMultiKey(Class first, Class second, Class third, List value) {
		// Access goes through the ArrayMap's own monitor because ArrayMap is not thread-safe.
		synchronized ((ArrayMap)secondary) {
			((ArrayMap)secondary).put(new MultiClassKey(first, second, third), value);
		}
	}

	/**
	 * A new bucket is linked just before the sentinel, at the least recently used end where
	 * removeLastItem starts, and is registered in the map. An existing bucket keeps its place, and
	 * the caller's extra key is offered back to its pool. The value is appended to the bucket's
	 * list, which is created on first use.
	 */
	public void putInBucket(PoolableKey key, Object arr) {
		LinkedBucket entry = (LinkedBucket) ((Map) secondary).get(key);
		if (entry == null) {
			entry = new LinkedBucket(key);
			// unlink and append entry at the tail
			LinkedBucket prev = entry.prev;
			prev.next = entry.next;
			entry.next.prev = prev;

			prev = (LinkedBucket) primary;
			entry.prev = prev.prev;
			entry.next = prev;
			prev.prev = entry;
			entry.prev.next = entry;

			((Map) secondary).put(key, entry);
		} else {
			key.offer();
		}
		if (entry.values == null) {
			entry.values = new ArrayList();
		}
		entry.values.add(arr);
	}

	/**
	 * Drops one holder of the write lock for key. Under this adapter's monitor, the entry must
	 * exist and have at least one interested thread. When the count reaches zero, the entry is
	 * removed, checked to be the same object and recycled into the LockPool. For example, with
	 * interestedThreads at 2, one call leaves 1 and keeps the entry, and the next removes it. The
	 * entry's lock is unlocked only after the monitor is left.
	 */
	public void releaseLock(String key) {
		WriteLockEntry value;
		synchronized (this) {
			value = (WriteLockEntry) ((Map) primary).get(key);
			AudioEqCodec.checkNotNull(value);
			if (value.interestedThreads < 1) {
				throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + value.interestedThreads);
			}
			if (--value.interestedThreads == 0) {
				WriteLockEntry removed = (WriteLockEntry) ((Map) primary).remove(key);
				if (!removed.equals(value)) {
					throw new IllegalStateException("Removed the wrong lock, expected to remove: " + value + ", but actually removed: " + removed + ", safeKey: " + key);
				}
				((LockPool) secondary).recycle(removed);
			}
		}
		value.lock.unlock();
	}

	/**
	 * Evicts from the least recently used end, starting at the entry before the sentinel and
	 * popping the last value of the first bucket that has one. Empty buckets passed on the way are
	 * unlinked, removed from the map and have their keys offered back to the pool. Returns null
	 * when every bucket is empty.
	 */
	public Object removeLastItem() {
		LinkedBucket outer = ((LinkedBucket) primary).prev;
		while (!outer.equals((LinkedBucket) primary)) {
			int count = (outer.values == null) ? 0 : outer.values.size();
			Object o = (count > 0) ? outer.values.remove(count - 1) : null;
			if (o != null) {
				return o;
			}

			// unlink entry
			LinkedBucket prev = outer.prev;
			prev.next = outer.next;
			outer.next.prev = prev;

			((Map) secondary).remove(outer.key);
			((PoolableKey) outer.key).offer();

			// After unlinking, outer.prev still points to the previous bucket, so the walk keeps
			// moving toward the head.
			outer = outer.prev;
		}
		return null;
	}

	/**
	 * The argument order differs from the (int, Object, Object) constructor: secondary comes
	 * first, then primary.
	 */
	public ResourceCacheAdapter(Object secondary, Object primary, int kind) {
		this.kind = kind;
		this.secondary = secondary;
		this.primary = primary;
	}

	/**
	 * Kind 0 keeps the context and the UsbManager fetched through the "usb" system service name.
	 */
	public ResourceCacheAdapter(Context context) {
		kind = 0;
		primary = context;
		secondary = (UsbManager) context.getSystemService("usb");
	}

	/**
	 * Preallocates the fields each kind needs. Kind 5 gets a key pool and a nested kind 6 map;
	 * kind 6 gets a sentinel head and a bucket map; kind 7 gets a lock table and a LockPool; kind
	 * 13 gets an AtomicReference and an ArrayMap; kind 14 gets the ordered name list and a
	 * name-to-list map. Kind 18 leaves both fields null, as attachActivity expects, and any other
	 * kind gets two HashMaps.
	 */
	public ResourceCacheAdapter(int kind) {
		this.kind = kind;
		switch (kind) {
			case 5:
				primary = new SizeConfigKeyPool(0);
				secondary = new ResourceCacheAdapter(6);
				break;
			case 6:
				primary = new LinkedBucket(null);
				secondary = new HashMap<>();
				break;
			case 7:
				primary = new HashMap<>();
				secondary = new LockPool(0);
				break;
			case 13:
				primary = new AtomicReference<>();
				secondary = new ArrayMap<>();
				break;
			case 14:
				primary = new ArrayList<>();
				secondary = new HashMap<>();
				break;
			case 18:
				break;
			default:
				primary = new HashMap<>();
				secondary = new HashMap<>();
				break;
		}
	}

	public ResourceCacheAdapter() {
		this(18);
	}

	/**
	 * Kind 17 is the type-adapter resolver: createTypeAdapter consults the map in primary, and the
	 * shared AccessHelper in secondary makes constructors accessible.
	 */
	public ResourceCacheAdapter(HashMap map) {
		kind = 17;
		secondary = AccessHelper.instance;
		primary = map;
	}
}
