package codec;

import deserializer.FieldDecoder;

/**
 * Pairs a path with its name; current and loader start null.
 */
public final class ParsedPath {

    public final String name;

    public final PathNode path;

    public PathNode current;

    public FieldDecoder loader;

    public ParsedPath(PathNode path, String name) {
        this.path = path;
        this.name = name;
    }
}
