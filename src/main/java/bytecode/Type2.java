/*
 * Describes a JVM field type parsed from a descriptor and turns it into a Java-style class name.
 * Primitive kinds are shared constants. Array and object kinds keep the parsed char array with an
 * offset and length into it, and getClassName rebuilds the name from that slice.
 */
package bytecode;

public final class Type2 {

  // sort: 0 void, 1 boolean, 2 char, 3 byte, 4 short, 5 int, 6 float, 7 long, 8 double,
  // 9 array, 10 object
  public static final Type2 VOID_TYPE = new Type2(0, 1443168256, 1, null);
  public static final Type2 BOOLEAN_TYPE = new Type2(1, 1509950721, 1, null);
  public static final Type2 CHAR_TYPE = new Type2(2, 1124075009, 1, null);
  public static final Type2 BYTE_TYPE = new Type2(3, 1107297537, 1, null);
  public static final Type2 SHORT_TYPE = new Type2(4, 1392510721, 1, null);
  public static final Type2 INT_TYPE = new Type2(5, 1224736769, 1, null);
  public static final Type2 FLOAT_TYPE = new Type2(6, 1174536705, 1, null);
  public static final Type2 LONG_TYPE = new Type2(7, 1241579778, 1, null);
  public static final Type2 DOUBLE_TYPE = new Type2(8, 1141048066, 1, null);


  public final int sort;
  public final char[] buf;
  /**
   * For array and object types, this is where the type's text starts in buf. For the primitive
   * constants it holds the info value given to the constructor.
   */
  public final int off;
  public final int len;

  /**
   * The second argument is stored as off.
   */
  public Type2(final int sort, final int info, final int len, char[] buf) {
    this.sort = sort;
    this.buf = buf;
    this.off = info;
    this.len = len;
  }

  public static Type2 getType(final String typeDescriptor) {
    return getTypeAt(typeDescriptor.toCharArray(), 0);
  }

  /**
   * Returns the {@link Type2} object corresponding to the given type descriptor.
   *
   * @return the {@link Type2} object corresponding to the given type descriptor.
   */
  public static Type2 getTypeAt(final char[] typeDescriptor, final int startOffset) {
    // Any character other than the primitive letters and '[' is handled as an object descriptor
    // beginning with L.
    switch (typeDescriptor[startOffset]) {
      case 'V':
        return VOID_TYPE;
      case 'Z':
        return BOOLEAN_TYPE;
      case 'C':
        return CHAR_TYPE;
      case 'B':
        return BYTE_TYPE;
      case 'S':
        return SHORT_TYPE;
      case 'I':
        return INT_TYPE;
      case 'F':
        return FLOAT_TYPE;
      case 'J':
        return LONG_TYPE;
      case 'D':
        return DOUBLE_TYPE;
      case '[':
        int elementDescriptorOffset = 1;
        while (typeDescriptor[startOffset + elementDescriptorOffset] == '[') {
          ++elementDescriptorOffset;
        }
        if (typeDescriptor[startOffset + elementDescriptorOffset] == 'L') {
          ++elementDescriptorOffset;
          while (typeDescriptor[startOffset + elementDescriptorOffset] != ';') {
            ++elementDescriptorOffset;
          }
        }
        // For [[Ljava/lang/String; at offset 0, the scan stops on the ; at 19, so len is 20 and
        // the whole descriptor is kept.
        return new Type2(
            9,
            startOffset,
            elementDescriptorOffset + 1,
            typeDescriptor);
      default:
        // For Ljava/lang/String; the ; is at 17, which gives off 1 and len 16.
        int currentOffset = 1;
        while (typeDescriptor[startOffset + currentOffset] != ';') {
          ++currentOffset;
        }
        // Skip the 'L' and ';' by incrementing startOffset and subtracting 2 from len.
        return new Type2(10, startOffset + 1, currentOffset - 1, typeDescriptor);
    }
  }

  public final String getClassName() {
    switch (sort) {
      case 0:
        return "void";
      case 1:
        return "boolean";
      case 2:
        return "char";
      case 3:
        return "byte";
      case 4:
        return "short";
      case 5:
        return "int";
      case 6:
        return "float";
      case 7:
        return "long";
      case 8:
        return "double";
      case 9:
        int dimensions = 1;
        while (buf[off + dimensions] == '[') {
          ++dimensions;
        }
        StringBuilder stringBuilder = new StringBuilder(getTypeAt(buf, off + dimensions).getClassName());
        for (int i = dimensions; i > 0; --i) {
          stringBuilder.append("[]");
        }
        return stringBuilder.toString();
      default:
        // Object names have / replaced by ., so java/lang/String becomes java.lang.String.
        return new String(buf, off, len).replace('/', '.');
    }
  }
}
