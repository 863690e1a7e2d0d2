/*
 * Builds the bytecode of one method into a byte buffer, adding constant-pool entries to the owning
 * ClassWriter as instructions need them. Each writer links itself into the class writer's method
 * list when it is constructed. The visit methods append encoded instructions. Constants are looked
 * up through a reused key symbol and created only when missing, with the pool count giving the new
 * index. Forward jumps leave placeholders recorded on a Label, and resolve patches them once the
 * label's position is known.
 */
package bytecode;

import codec.BitmapEncoder;
import app.log.LogUtil;

public final class MethodWriter {


  public final ClassWriter classWriter;

  public final int access;


  /**
   * Constant-pool index of the method name, obtained from newUtf8.
   */
  public final int nameIndex;


  /**
   * Constant-pool index of the descriptor, obtained from newUtf8.
   */
  public final int descIndex;

  /**
   * Stays 0, with exceptionIndexes null, when no exceptions are given. Otherwise the array holds
   * one class constant index per exception name, in order.
   */
  public int exceptionCount;

  public int[] exceptionIndexes;

  public final BitmapEncoder code = new BitmapEncoder(1);


  public int maxStack;
  public int maxLocals;




  /**
   * Next method in the class writer's singly linked list, filled in when a later MethodWriter is
   * created for the same class.
   */
  public MethodWriter next;

  public MethodWriter(
      final ClassWriter classWriter,
      final String name,
      final String descriptor,
      final String[] exceptions) {
    // Appends this writer to the class writer's method list, so methods keep the order in which
    // their writers were created.
    if (classWriter.firstMethod == null) {
      classWriter.firstMethod = this;
    } else {
      classWriter.lastMethod.next = this;
    }
    classWriter.lastMethod = this;
    this.classWriter = classWriter;
    // ACC_PUBLIC
    access = 1;
    nameIndex = classWriter.newUtf8(name);
    descIndex = classWriter.newUtf8(descriptor);

    // Create and initialize an array to hold the exception numbers.
    if (exceptions != null && exceptions.length > 0) {
      exceptionCount = exceptions.length;
      exceptionIndexes = new int[exceptionCount];
      for (int i = 0; i < exceptionCount; ++i) {
        // Output the index of the exception class.
        exceptionIndexes[i] = classWriter.newClass(exceptions[i]).index;
      }
    }
  }



  public final void visitFieldInsn(
      final String owner, final String name, final String descriptor, final int opcode) {
    // Look up the CONSTANT_Fieldref (tag 9) entry, adding it to the constant pool if missing.
    Symbol key = classWriter.keySymbol;
    // keySymbol is scratch space used by both field and method lookups. It is overwritten on each
    // lookup and becomes the basis of a stored Symbol only when no match exists.
    key.set(owner, name, descriptor, 9);
    Symbol fieldRef = classWriter.get(key);
    if (fieldRef == null) {
      Symbol ownerClass = classWriter.newClass(owner);
      Symbol nameAndType = classWriter.newNameType(name, descriptor);
      BitmapEncoder constantPool = classWriter.constantPool;
      constantPool.writeMedium(9, ownerClass.index);
      constantPool.writeShort(nameAndType.index);
      // The current pool count becomes the new entry's index and is then advanced by one.
      fieldRef = new Symbol(classWriter.constantPoolCount++, key);
      classWriter.addSymbol(fieldRef);
    }
    // The instruction is the opcode followed by the field reference's pool index.
    code.writeMedium(opcode, fieldRef.index);
  }

  public final void visitInsn(final int opcode) {
    // Store the opcode in the code byte array.
    code.writeByte(opcode);
  }
  public final void visitIntInsn(final int opcode, final int operand) {
    code.writeBytePair(opcode, operand);

  }
  public final void visitJumpInsn(final int opcode, final Label label) {
    // A resolved label lies behind: its offset must fit in a signed short.
    boolean hasBWJump = (label.flags & 2) != 0 &&
            label.position - code.offset < Short.MIN_VALUE;
    if (hasBWJump) throw new UnsupportedOperationException();
    code.writeByte(opcode);
    // i is the offset just after the opcode, where the jump operand goes. j is the opcode's own
    // offset, which jump distances are measured from.
    int i = code.offset;
    int j = i - 1;
    // GOTO_W
    boolean wide = opcode == 200;
    // For an unresolved label, this records the opcode offset and operand position with a width
    // flag that resolve reads back. It then writes a placeholder of matching size for resolve to
    // overwrite.
    if ((label.flags & 2) == 0){
      if (wide){
        label.addReference(j, i, 536870912);
        code.writeInt(-1);
      }
      else{
        label.addReference(j, i, 268435456);
        code.writeShort(-1);
      }
    }
    else{
      // For a backward jump the operand is negative: a label at 4 and an opcode at 10 give -6.
      if (wide){ code.writeInt(label.position - j);}
      else {code.writeShort(label.position - j); }
    }
  }


  /**
   * Marks the label resolved at the current code offset and patches every forward jump recorded on
   * it.
   */
  public final void resolve(Label label) {
    // The label is resolved at the current bytecode offset
    int labelOffset = code.offset;
    // Get the data array containing the existing bytecode instructions
    byte[] data = (byte[]) code.buffer;
    label.flags |= 2;
    label.position = labelOffset;
    // For each forward JUMP instruction referencing this label ...
    for (int i = 0; i < label.referenceCount; ) {
      // srcAndRefPositions holds flat pairs of opcode offset and flagged operand position, so each
      // pass of the loop consumes two ints until the index reaches referenceCount.
      int sourceInsnBytecodeOffset = ((int[]) label.srcAndRefPositions)[i++];
      int r = ((int[]) label.srcAndRefPositions)[i++];
      // The top four bits select the operand width, and the low 28 bits give where its bytes
      // start.
      int referenceType = r & 0xF0000000;
      int referenceHandle = r & 0x0FFFFFFF;
      // For example, a jump opcode at 10 with the label resolved at 30 gets 20. It is written
      // big-endian into two bytes for the 268435456 type and into four bytes otherwise.
      int relativeOffset = labelOffset - sourceInsnBytecodeOffset;
      if (referenceType == 268435456) {
        data[referenceHandle] = (byte) (relativeOffset >>> 8);
        data[referenceHandle + 1] = (byte) relativeOffset;

      } else {
        data[referenceHandle++] = (byte) (relativeOffset >>> 24);
        data[referenceHandle++] = (byte) (relativeOffset >>> 16);
        data[referenceHandle++] = (byte) (relativeOffset >>> 8);
        data[referenceHandle] = (byte) relativeOffset;

      }
    }
  }
  public final void visitLdcInsn(final Object value) {
    ClassWriter classWriterPtr = classWriter;
    BitmapEncoder constantPool = classWriterPtr.constantPool;
    Symbol constantItem;
    if (value instanceof Integer) {
      // CONSTANT_Integer (tag 3)
      int intValue = (Integer) value;
      Symbol intKey = classWriterPtr.intKeySymbol;
      intKey.tag = 3;
      intKey.info = intValue;
      // Addition binds tighter than &, so the hash is (value + 3) masked to a non-negative number;
      // value 5 gives 8.
      intKey.hash = intValue + 3 & 0x7fffffff;
      constantItem = classWriterPtr.get(intKey);
      if (constantItem == null) {
        constantPool.writeByte(3);
        constantPool.writeInt(intValue);
        constantItem = new Symbol(classWriterPtr.constantPoolCount++, intKey);
        classWriterPtr.addSymbol(constantItem);
      }
    } else if (value instanceof String) {
      // CONSTANT_String (tag 8)
      String stringValue = (String) value;
      Symbol stringKey = classWriterPtr.stringKeySymbol;
      stringKey.set(stringValue, null, null, 8);
      constantItem = classWriterPtr.get(stringKey);
      if (constantItem == null) {
        // A String constant points at a Utf8 entry, which newUtf8 supplies before the String entry
        // is written.
        constantPool.writeMedium(8, classWriterPtr.newUtf8(stringValue));
        constantItem = new Symbol(classWriterPtr.constantPoolCount++, stringKey);
        classWriterPtr.addSymbol(constantItem);
      }
    } else {
      if (!(value instanceof Type2)) {
        throw new IllegalArgumentException(LogUtil.concat("value ", value));
      }
      // A Type2 becomes a class constant named by its descriptor characters from off for len. That
      // is the internal name without L and ; for objects, and the full descriptor for arrays.
      Type2 type = (Type2) value;
      constantItem = classWriterPtr.newClass(type.sort == 10
          ? new String(type.buf, type.off, type.len)
          : new String(type.buf, type.off, type.len));
    }

    int constantIndex = constantItem.index;
    // 如果index是long、double, 用ldc2_w，ldc_w 操作码的决策
    if ((constantItem.tag == 5) || (constantItem.tag == 6)) {
      code.writeMedium(20, constantIndex);
    }
    // If the ldc instruction is too big to be encoded with a ldc, use ldc_w instead.
    else if (constantIndex >= 256) {
      code.writeMedium(19, constantIndex);
    } else {
      // Indexes below 256 fit the one-byte ldc operand; index 300, for example, takes the ldc_w
      // branch above.
      code.writeBytePair(18, constantIndex);
    }
  }
  public final void visitMethodInsn(
      String owner,
      String name,
      String descriptor,
      int opcode) {
    // INVOKEINTERFACE
    boolean isInterface = opcode == 185;
    ClassWriter classWriterPtr = classWriter;
    // CONSTANT_InterfaceMethodref (11) or CONSTANT_Methodref (10)
    int tag = isInterface ? 11 : 10;
    Symbol key = classWriterPtr.keySymbol;
    key.set(owner, name, descriptor, tag);
    Symbol methodRefOrInterfaceMethodRef = classWriterPtr.get(key);
    if (methodRefOrInterfaceMethodRef == null) {
      Symbol ownerClass = classWriterPtr.newClass(owner);
      Symbol nameAndType = classWriterPtr.newNameType(name, descriptor);
      BitmapEncoder constantPool = classWriterPtr.constantPool;
      constantPool.writeMedium(tag, ownerClass.index);
      constantPool.writeShort(nameAndType.index);
      methodRefOrInterfaceMethodRef = new Symbol(classWriterPtr.constantPoolCount++, key);
      classWriterPtr.addSymbol(methodRefOrInterfaceMethodRef);
    }
    int constantIndex = methodRefOrInterfaceMethodRef.index;
    // info caches the interface argument size on the symbol. A value of 0 means it is not yet
    // computed, so each descriptor is parsed at most once per pool entry.
    int info = methodRefOrInterfaceMethodRef.info;
    if (isInterface) {
      // 参数与返回值大小计算
      if (info == 0) {
        // argSize starts at 1 to count the receiver.
        int argSize = 1;
        int currentOffset = 1;
        while (true) {
          char currentChar = descriptor.charAt(currentOffset++);
          if (currentChar == ')') {
            currentChar = descriptor.charAt(currentOffset);
            int valSize = 1;
            if(currentChar == 'V')
              valSize=0;
            else if(currentChar == 'D' || currentChar == 'J')
              valSize=2;
            // For (IJLjava/lang/String;)D, 1 + 1 + 2 + 1 gives argSize 5 and the double return
            // gives valSize 2, so info is 5 << 2 | 2 = 22.
            info = (argSize << 2) | valSize;
            methodRefOrInterfaceMethodRef.info = info;
            break;
          }
          // An object or array type is skipped to its end and counts one slot.
          if (currentChar == '[' || currentChar == 'L') {
            while (currentChar == '[') {
              currentChar = descriptor.charAt(currentOffset++);
            }
            if (currentChar == 'L') {
              while (descriptor.charAt(currentOffset++) != ';') {
              }
            }
            argSize += 1;
          } else if (currentChar == 'D' || currentChar == 'J') {
            argSize += 2;
          } else {
            argSize += 1;
          }
        }
      }

      code.writeMedium(185, constantIndex);
      // invokeinterface carries the argument slot count (5 in the example above) and then a zero
      // byte after the pool index.
      code.writeBytePair(info >> 2, 0);
    } else {
      // Other invoke opcodes take only the pool index.
      code.writeMedium(opcode, constantIndex);
    }
  }
  public final void visitTypeInsn(final int opcode, final String type) {
    ClassWriter classWriterPtr = classWriter;
    int typeIndex = classWriterPtr.newClass(type).index;
    code.writeMedium(opcode, typeIndex);
  }
  public final void visitVarInsn(final int opcode, final int varIndex) {
    // Add the instruction to the bytecode of the method.
    // 【局部变量加载/存储指令】 load/store 根据范围区分宽窄指令（1 2 5）
    // 169 = RET
    if (varIndex < 4 && opcode != 169) {
      int opt;

      // 54 = ISTORE, 21 = ILOAD
      if (opcode < 54) {
        // /* ILOAD_0 */ 26 // visitVarInsn(ILOAD, 0); br 00011010
        // /* ALOAD_0 */ 42 // visitVarInsn(ALOAD, 0); br 00101010
        opt = 26 + ((opcode - 21) << 2);
      } else {
        // /* ISTORE_0 */ 59 // visitVarInsn(ISTORE, 0); br 00111011
        // /* ASTORE_0 */ 75 // visitVarInsn(ASTORE, 0); br 01001011
        opt = 59 + ((opcode - 54) << 2);
      }
      // For example, ALOAD (25) at index 2 gives 26 + (4 << 2) = 42, then 42 + 2 = 44. ISTORE (54)
      // at index 1 gives 59 + 1 = 60.
      code.writeByte(opt + varIndex);
    } else if (varIndex >= 256) {
      // WIDE
      code.writeByte(196);
      // An index of 256 or more needs the WIDE prefix so that it can be encoded in two bytes.
      code.writeMedium(opcode, varIndex);
    } else {
      // Indexes 4 to 255, and RET at any index below 256, use the opcode with a one-byte index.
      code.writeBytePair(opcode, varIndex);
    }
  }

}
