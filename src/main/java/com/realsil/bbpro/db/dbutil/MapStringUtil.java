/*
 * Turns a map into one string of key'value pairs joined by ^ and parses such a string back into a
 * HashMap, so keys and values must not contain ' or ^.
 */
package com.realsil.bbpro.db.dbutil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class MapStringUtil {
    /**
     * 将Map对象通过转换成String对象
     */
    public static String transMapToString(Map map) {
        java.util.Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (java.util.Map.Entry) iterator.next();
            // For example, {a=1, b=null} gives "a'1^b'", in the map's iteration order: a null
            // value becomes empty text and no ^ follows the last pair.
            sb.append(entry.getKey().toString()).append("'").append(null == entry.getValue() ?
                    "" : entry.getValue().toString()).append(iterator.hasNext() ? "^" : "");
        }

        return sb.toString();
    }

    /**
     * 将String对象通过转换成Map
     */
    public static Map transStringToMap(String mapString) {
        Map map = new HashMap();
        StringTokenizer items;
        // The loop's update part runs map.put after the body has split one ^ token on '. So
        // "a'1^b'" yields a→"1" and b→null, because a pair with no value text maps to null.
        for (StringTokenizer entrys = new StringTokenizer(mapString, "^");
             entrys.hasMoreTokens();
             map.put(items.nextToken(), items.hasMoreTokens() ? ((Object) (items.nextToken())) :
                     null))
            items = new StringTokenizer(entrys.nextToken(), "'");

        return map;
    }
}
