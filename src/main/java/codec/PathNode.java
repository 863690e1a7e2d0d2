/*
 * Forms a chain of nodes in which each node knows its parent. depth counts the steps from the
 * root, and toString builds a path string once and caches it.
 */
package codec;

import java.lang.reflect.Type;

public final class PathNode {

    public final PathNode parent;

    public final int depth;

    public final Object key;

    public Object value;

    public Type javaType;

    public transient String pathString;

    public PathNode(PathNode parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
        // The root has depth 0, and each child has one more than its parent.
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    /**
     * Integer keys use brackets and other keys use a dot, so root, key "a", key 2 gives "$.a[2]".
     * Because pathString is transient, the cached string is not serialized.
     */
    @Override
    public final String toString() {

        if (pathString == null) {

            if (parent == null) return pathString = "$";

            if (key instanceof Integer)
                pathString = parent + "[" + key + "]";
            else
                pathString = parent + "." + key;
        }
        return pathString;

    }
}
