/*
 * Pairs a field name with the PathNode it belongs to. current and loader start as null.
 */
package codec;

import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;

public final class ParsedPath {

    public final String name;

    public final PathNode path;

    public PathNode current;

    public FieldDeserializer loader;

    public ParsedPath(PathNode path, String name) {
        this.path = path;
        this.name = name;
    }
}
