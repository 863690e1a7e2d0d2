/*
 * Keeps one process-wide DurianDeviceInfo current from the earbuds' acks and events and pushes
 * each change to registered callbacks. processEventPacket decodes each event into fields of that
 * shared object, then calls notifyDeviceInfoChanged with a change type. That method updates the
 * stored device record for the types that persist and clears the matching pending request on each
 * callback's owner. processAckPacket turns command acks into operation-complete notices.
 * initialize must run before instance is read, since nothing else in this class assigns it.
 */
package durian.protocol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.garbetra.callbacks.DravoRiaProfile;
import app.callback.DurianCallback;
import app.callback.DurianSync;
import app.durian.dao.DurianDeviceEntity;
import app.durian.dao.DurianDeviceRepository;
import l5.AckPacket;
import l5.EventPacket;

public final class DurianStateManager extends DravoRiaProfile {
	/**
	 * Volatile so the double-checked creation in initialize publishes a fully built object to
	 * other threads.
	 */
	public static volatile DurianStateManager instance;
	public DurianDeviceInfo deviceInfo;

	public final static void initialize(Context context) {
		if (DurianStateManager.instance == null) {
			synchronized (DurianStateManager.class) {
				if (DurianStateManager.instance == null) {
					// Only the application context is passed on, so the singleton holds no
					// shorter-lived context.
					DurianStateManager.instance = new DurianStateManager(context.getApplicationContext());
				}
			}
		}
	}

	public final void notifyDeviceInfoChanged(int type) {
		// With no callbacks the change is dropped after a verbose log; nothing is queued for
		// callbacks registered later.
		if ((this.mCallbacks == null) || (this.mCallbacks.size() <= 0)) {
            ZLogger.v(DravoRiaProfile.VDBG, "no callback registered");
            return;
        }
		// The unchecked cast means every registered callback must be a DurianCallback, or the loop
		// throws ClassCastException.
		for (DurianCallback callback : (List<DurianCallback>) (List) this.mCallbacks) {
			DurianDeviceInfo info = getDeviceInfo2();
			DurianSync model = callback.owner;
			DurianDeviceRepository repository = model.preferenceStore;
			DurianDeviceEntity entity;
			// Each callback's owner gets its session entity refreshed on every change, whatever
			// the type, before the type-specific work below.
			if (repository != null) {
				BluetoothDevice curDevice = model.getGarbeTraManager().getCurDevice();
				entity = repository.findOrCreateDevice(curDevice);
			} else {
				entity = null;
			}
			model.sessionState = entity;
			repository = model.preferenceStore;
			// a pending request is completed once the update it waits for arrives
			switch (type) {
				// Types 1, 3, 4 and 5 only release a wait, and each type clears one fixed
				// syncState on the owner, e.g. type 3 clears 524.
				case 1: {
					if (model.syncState == 523) {
						model.clearWaiting();
					}
					break;
				}
				case 2: {
					// Listening mode is saved as noiseControlMode only when both the repository
					// and an entity exist.
					if (repository != null) {
						byte mode = info.listeningMode;
						if (entity != null) {
							ZLogger.v("updateAncMode: " + (int) mode);
							entity.noiseControlMode = mode;
							repository.mDurianDeviceDao.update(entity);
						}
					}
					if (model.syncState == 532) {
						model.clearWaiting();
					}
					break;
				}
				case 3: {
					if (model.syncState == 524) {
						model.clearWaiting();
					}
					break;
				}
				case 4: {
					if (model.syncState == 519) {
						model.clearWaiting();
					}
					break;
				}
				case 5: {
					if (model.syncState == 525) {
						model.clearWaiting();
					}
					break;
				}
				// For types 6, 7 and 9, a change that no request was waiting for is reported
				// through notifyDataChanged instead.
				case 6: {
					if (model.syncState == 529) {
						model.clearWaiting();
						break;
					}
					model.notifyDataChanged();
					break;
				}
				case 7: {
					if (repository != null) {
						// Looks the device up again rather than reusing entity, and the update is
						// skipped when there is no current device.
						BluetoothDevice curDevice = model.getGarbeTraManager().getCurDevice();
						byte lchMmi = info.lchLongPressMmi;
						byte rchMmi = info.rchLongPressMmi;
						if (curDevice != null) {
							ZLogger.v("updateLongClickMmi:" + curDevice + ", lchMmi=" + (int) lchMmi + ", rchMmi=" + (int) rchMmi);
							DurianDeviceEntity device = repository.findOrCreateDevice(curDevice);
							device.lchLongClickMmi = lchMmi;
							device.rchLongClickMmi = rchMmi;
							repository.mDurianDeviceDao.update(device);
						}
					}
					if (model.syncState == 530) {
						model.clearWaiting();
						break;
					}
					model.notifyDataChanged();
					break;
				}
				case 9: {
					if (repository != null) {
						BluetoothDevice curDevice = model.getGarbeTraManager().getCurDevice();
						byte noiseMode = info.noiseCycleMode;
						if (curDevice != null) {
							ZLogger.v("updateNoiseCycleMode:" + curDevice + ", " + (int) noiseMode);
							DurianDeviceEntity device = repository.findOrCreateDevice(curDevice);
							device.noiseControlCycleMode = noiseMode;
							repository.mDurianDeviceDao.update(device);
						}
					}
					if (model.syncState == 531) {
						model.clearWaiting();
						break;
					}
					model.notifyDataChanged();
					break;
				}
				// Types 8 and 10, and any other value, do nothing beyond the session refresh
				// above.
				default:
					break;
			}
		}
	}

	/**
	 * Created lazily, so callers get a non-null object whose fields persist across events until
	 * they are overwritten.
	 */
	public final DurianDeviceInfo getDeviceInfo2() {
		if (this.deviceInfo == null) {
			this.deviceInfo = new DurianDeviceInfo();
		}
		return this.deviceInfo;
	}

	@Override
	public final boolean processAckPacket(AckPacket packet) {
		short command = packet.commandId;
		byte status = packet.status;
		// Status 1 or 2 is treated as not supported. The 0x1101 to 0x1104 acks report completion
		// with codes 2 to 5 whatever the status; any other command id returns false.
		switch (command) {
			case 0x1100:
				// For 0x1100, completion is reported only on an unsupported status; otherwise a
				// change of type 10 is sent, and only while softwareVersion is below 1.
				if ((status != 2) && (status != 1)) {
					if (getDeviceInfo2().softwareVersion < 1) {
						notifyDeviceInfoChanged(10);
					}
				} else {
					ZLogger.w("CMD_AVP_LD_EN not supported");
					notifyOperationComplete(1, status);
				}
				return true;
			case 0x1101:
				if ((status == 2) || (status == 1)) {
					ZLogger.w("CMD_AVP_ANC_CYCLE_SET not supported");
				}
				notifyOperationComplete(2, status);
				return true;
			case 0x1102:
				if ((status == 2) || (status == 1)) {
					ZLogger.w("CMD_AVP_CLICK_SET not supported");
				}
				notifyOperationComplete(3, status);
				return true;
			case 0x1103:
				if (status == 2 || status == 1) {
					ZLogger.w("CMD_AVP_CONTROL_SETTINGS not supported");
				}
				notifyOperationComplete(4, status);
				return true;
			case 0x1104:
				if ((status == 2) || (status == 1)) {
					ZLogger.w("CMD_AVP_ANC_SETTINGS not supported");
				}
				notifyOperationComplete(5, status);
				return true;
		}
		return false;
	}

	@Override
	public final boolean processEventPacket(EventPacket packet) {
		short eventId = packet.eventId;
		byte[] parameter = packet.payload;
		switch (eventId) {
			// Sub events compare as signed bytes, so -92 matches 0xA4. Each one stores its fields
			// and notifies the same change type as the matching direct event below.
			case 0x0019: {
				// generic event, the first byte selects the sub event
				byte subEvent = parameter[0];
				if (subEvent == -92) {
					// Missing version bytes default to 0, so a two-byte payload sets the software
					// version to 0 and parseMmi then uses its one-bit layout.
					byte version = 0;
					byte subVersion = 0;
					if (parameter.length >= 2) {
						version = parameter[1];
					}
					if (parameter.length >= 3) {
						subVersion = parameter[2];
					}
					DurianDeviceInfo deviceInfo = getDeviceInfo2();
					deviceInfo.deviceVersion = version;
					deviceInfo.softwareVersion = subVersion;
					notifyDeviceInfoChanged(1);
				} else if (subEvent == -91) {
					boolean multiLinkEnabled = false;
					if (parameter[1] == 1) {
						multiLinkEnabled = true;
					}
					DurianDeviceInfo deviceInfo = getDeviceInfo2();
					deviceInfo.multiLinkEnabled = multiLinkEnabled;
					notifyDeviceInfoChanged(3);
				} else if (subEvent == -90) {
					boolean iosConnected = false;
					if (parameter[1] == 1) {
						iosConnected = true;
					}
					DurianDeviceInfo deviceInfo = getDeviceInfo2();
					deviceInfo.iosConnected = iosConnected;
					notifyDeviceInfoChanged(5);
				} else if (subEvent == -89) {
					DurianDeviceInfo deviceInfo = getDeviceInfo2();
					byte rch = parameter[1];
					byte lch = parameter[2];
					deviceInfo.rchDoubleClickMmi = rch;
					deviceInfo.lchDoubleClickMmi = lch;
					notifyDeviceInfoChanged(6);
				} else if (subEvent == -88) {
					DurianDeviceInfo deviceInfo = getDeviceInfo2();
					// The mapping starts after the sub-event byte, hence offset 1, where 0x2105
					// uses offset 0.
					deviceInfo.parseMmi(1, parameter);
					notifyDeviceInfoChanged(7);
				} else if (subEvent == -87) {
					byte noiseMode = parameter[1];
					DurianDeviceInfo deviceInfo = getDeviceInfo2();
					deviceInfo.noiseCycleMode = noiseMode;
					notifyDeviceInfoChanged(9);
				} else if (subEvent == -86) {
					// Ear status needs both bytes; a shorter payload is ignored without any
					// notification.
					if (parameter.length >= 3) {
						byte rchStatus = parameter[1];
						byte lchStatus = parameter[2];
						DurianDeviceInfo deviceInfo = getDeviceInfo2();
						deviceInfo.rchEarStatus = rchStatus;
						deviceInfo.lchEarStatus = lchStatus;
						notifyDeviceInfoChanged(4);
					}
				} else if (subEvent == -85 && parameter.length >= 2) {
					DurianDeviceInfo deviceInfo = getDeviceInfo2();
					deviceInfo.listeningMode = parameter[1];
					notifyDeviceInfoChanged(2);
				}
				// Breaks to the final return, so the generic event is reported as handled.
				break;
			}
			case 0x2100:
			// Each direct event checks for a null or short payload and skips the update if so, but
			// still returns true.
			if ((parameter != null) && parameter.length >= 2) {
				byte rch = parameter[0];
				byte lch = parameter[1];
				DurianDeviceInfo deviceInfo = this.getDeviceInfo2();
				deviceInfo.rchEarStatus = rch;
				deviceInfo.lchEarStatus = lch;
				this.notifyDeviceInfoChanged(4);
			}
			return true;

			case 0x2101:
				if ((parameter != null) && parameter.length >= 1) {
					byte listeningMode = parameter[0];
					DurianDeviceInfo deviceInfo = getDeviceInfo2();
					deviceInfo.listeningMode = listeningMode;
					notifyDeviceInfoChanged(2);
				}
				return true;
			case 0x2102:
				if (parameter == null || parameter.length < 1) {
					return true;
				}
				boolean linked;
				if (parameter[0] == 1) {
					linked = true;
				} else {
					linked = false;
				}
				DurianDeviceInfo deviceInfo = getDeviceInfo2();
				deviceInfo.iosConnected = linked;
				notifyDeviceInfoChanged(5);
				return true;
			case 0x2103:
				if ((parameter != null) && (parameter.length >= 1)) {
					// The whole payload is decoded as UTF-8 and trimmed before it becomes the
					// BR/EDR name, which is then notified as change type 8.
					String nickName = new String(parameter, 0, parameter.length, StandardCharsets.UTF_8).trim();
					getVendorClient().getDeviceInfo().setBrEdrName(nickName);
					notifyDeviceInfoChanged(8);
				}
				return true;
			case 0x2104:
				if ((parameter != null) && parameter.length >= 2) {
					byte rchMmi = parameter[0];
					byte lchMmi = parameter[1];
					DurianDeviceInfo info = getDeviceInfo2();
					info.rchDoubleClickMmi = rchMmi;
					info.lchDoubleClickMmi = lchMmi;
					notifyDeviceInfoChanged(6);
				}
				return true;
			case 0x2105:
				if ((parameter != null) && parameter.length >= 1) {
					DurianDeviceInfo info = getDeviceInfo2();
					info.parseMmi(0, parameter);
					notifyDeviceInfoChanged(7);
				}
				return true;
			case 0x2106:
				if ((parameter != null) && parameter.length >= 1) {
					DurianDeviceInfo info = getDeviceInfo2();
					info.noiseCycleMode = parameter[0];
					notifyDeviceInfoChanged(9);
				}
				return true;
			default:
				return false;
		}
		return true;
	}

	/**
	 * Binds to the manager at once, so every durian ack and event reaches this model.
	 */
	protected DurianStateManager(Context context) {
		super(context);
		setup(BeeProManager.getInstance(context));
	}
}
