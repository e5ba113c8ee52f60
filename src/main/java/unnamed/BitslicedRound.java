/*
 * Applies one fixed stage of a boolean circuit to the words held in a CipherState, using only AND,
 * OR, XOR and AND-NOT, so every bit position of those words is computed on its own as an
 * independent lane. The single transform method reads and overwrites many numbered fields of that
 * state in a strict order and never touches its byte-array arguments; its only output is the
 * changed state. Many fields act as scratch slots that are written, consumed and written again,
 * and several are read before this method assigns them. Results therefore depend both on statement
 * order and on what the state held when the call began, and the state object is supplied once at
 * construction and kept by reference.
 */
package unnamed;

/**
 * Holds no data of its own apart from the state reference, so calling transform twice on the same
 * instance keeps working on the same CipherState, and each call starts from whatever the previous
 * call left in it.
 */
final class BitslicedRound implements BlockTransform {
    /**
     * Set once by the constructor and never replaced; every read and write in transform goes
     * through this reference, so a null here only shows up as a NullPointerException at the first
     * field access inside transform.
     */
    private final CipherState state;

    BitslicedRound(CipherState state) {
        // Stores the given reference as is, so the stage works directly on the caller's
        // CipherState and any other holder of that object sees the changed fields after transform
        // returns.
        this.state = state;
    }

    // Evaluates one stage of the bitsliced boolean circuit in place on the shared state words;
    // the byte arrays are not touched by this stage.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // These three steps give x83 = x140 ^ (x164 & ~(x81 ^ x83)). For a lane with x81=1, x83=1,
        // x164=1, x140=0 the first XOR gives 0, the AND-NOT gives 1 and the final XOR leaves 1.
        // The old x83 is read first, so it is the value the state held on entry.
        this.state.x83 = this.state.x81 ^ this.state.x83;
        this.state.x83 = this.state.x164 & ~this.state.x83;
        this.state.x83 = this.state.x140 ^ this.state.x83;
        // Folds the new x83 into x31. x83 is then reused at once to hold x15 | x31, and that value
        // stays untouched until it is combined with x178 much further down, so nothing in between
        // may write x83.
        this.state.x31 = this.state.x83 ^ this.state.x31;
        this.state.x83 = this.state.x15 | this.state.x31;
        // Starts a run of products of x31, x63 and x39. x140 first holds x63 | x31 and must be
        // consumed by the x153 and x178 steps before it is reassigned later in this run; otherwise
        // both would pick up the wrong operand.
        this.state.x140 = this.state.x63 | this.state.x31;
        this.state.x81 = this.state.x31 & this.state.x63;
        this.state.x18 = this.state.x39 & this.state.x81;
        this.state.x155 = this.state.x63 ^ this.state.x31;
        this.state.x153 = this.state.x39 & ~this.state.x155;
        this.state.x153 = this.state.x140 ^ this.state.x153;
        // x48 ends as x155 ^ (x39 & x155), which equals x155 & ~x39: for x155=1 and x39=1 both XOR
        // operands are 1, giving 0, and for x39=0 the result is simply x155.
        this.state.x48 = this.state.x39 & this.state.x155;
        this.state.x48 = this.state.x155 ^ this.state.x48;
        this.state.x160 = this.state.x39 & ~this.state.x155;
        this.state.x95 = this.state.x155 ^ this.state.x39;
        this.state.x58 = this.state.x39 & ~this.state.x31;
        this.state.x178 = this.state.x39 & this.state.x31;
        this.state.x178 = this.state.x140 ^ this.state.x178;
        // Reassigns x140 only after its earlier value (x63 | x31) has been used. With x81 still
        // holding x31 & x63, the result equals x31 & (x63 ^ x39). x81 is overwritten right after,
        // so this is its last read in that form.
        this.state.x140 = this.state.x39 & this.state.x31;
        this.state.x140 = this.state.x81 ^ this.state.x140;
        this.state.x81 = this.state.x31 & this.state.x15;
        this.state.x179 = this.state.x63 & ~this.state.x31;
        this.state.x180 = this.state.x39 & ~this.state.x179;
        // x181 = (x63 & ~x31) | x31, which is x63 | x31: with x63=1, x31=0 the first term is 1,
        // and with x31=1 the OR is 1 whatever x63 holds. The x182 and x147 steps read this value
        // before x181 is rewritten as x155 ^ (x39 & x181).
        this.state.x181 = this.state.x179 | this.state.x31;
        this.state.x182 = this.state.x39 & this.state.x181;
        this.state.x182 = this.state.x179 ^ this.state.x182;
        // x147 has not been assigned earlier in this method, so the XOR mixes in the value x147
        // held when transform was called; the result is read later together with x55 and x58.
        this.state.x147 = this.state.x181 ^ this.state.x147;
        this.state.x181 = this.state.x39 & this.state.x181;
        this.state.x181 = this.state.x155 ^ this.state.x181;
        // Gives x179 the same value x180 received a few steps above, since x39 has not changed in
        // between. The two then diverge: x180 by XOR with x185, and x179 when it is combined with
        // x55.
        this.state.x179 = this.state.x39 & ~this.state.x179;
        this.state.x155 = this.state.x39 & this.state.x31;
        this.state.x155 = this.state.x63 ^ this.state.x155;
        this.state.x183 = this.state.x39 & ~this.state.x31;
        this.state.x184 = this.state.x31 & ~this.state.x63;
        // x185 = x31 & ~(x31 & ~x63), which reduces to x31 & x63: for x31=1, x63=0 the inner term
        // is 1 and the result 0. It is XORed into x180 and x85 before x185 is reused for x184 ^
        // (x39 & ~x184).
        this.state.x185 = this.state.x31 & ~this.state.x184;
        this.state.x180 = this.state.x185 ^ this.state.x180;
        // x85 is read here before any assignment in this method, so its value on entry takes part.
        // The result is later masked by x47 and then combined with x179.
        this.state.x85 = this.state.x185 ^ this.state.x85;
        this.state.x185 = this.state.x39 & ~this.state.x184;
        this.state.x185 = this.state.x184 ^ this.state.x185;
        this.state.x183 = this.state.x184 ^ this.state.x183;
        this.state.x186 = this.state.x39 & ~this.state.x184;
        this.state.x186 = this.state.x31 ^ this.state.x186;
        this.state.x187 = this.state.x184 ^ this.state.x39;
        // Starts a separate chain driven by x24, x145 and x40. x188 becomes x170 ^ (x40 & ~(x62 ^
        // (x145 & x149))) and is then folded by XOR through x107 into x37, on which the x7/x37
        // combinations further down depend.
        this.state.x145 = this.state.x24 ^ this.state.x145;
        this.state.x188 = this.state.x145 & this.state.x149;
        this.state.x188 = this.state.x62 ^ this.state.x188;
        this.state.x188 = this.state.x40 & ~this.state.x188;
        this.state.x188 = this.state.x170 ^ this.state.x188;
        this.state.x107 = this.state.x188 ^ this.state.x107;
        this.state.x37 = this.state.x107 ^ this.state.x37;
        // x120 becomes (x77 ^ (x40 & ~(x145 ^ x120))) & ~x32. x25 and x103 are then each XORed
        // with their predecessor, and the result is folded into x89. x89 serves from here on as a
        // mask in the x55 group, so it must be final before that group runs.
        this.state.x120 = this.state.x145 ^ this.state.x120;
        this.state.x120 = this.state.x40 & ~this.state.x120;
        this.state.x120 = this.state.x77 ^ this.state.x120;
        this.state.x120 = this.state.x120 & ~this.state.x32;
        this.state.x25 = this.state.x145 ^ this.state.x25;
        this.state.x103 = this.state.x25 ^ this.state.x103;
        this.state.x120 = this.state.x103 ^ this.state.x120;
        this.state.x89 = this.state.x120 ^ this.state.x89;
        // x0 is read before this method assigns it, so it starts from the state's value on entry.
        // After the AND-NOT with the current x129 it stays unchanged until it is XORed into x71
        // much later, long after x129 itself has been updated.
        this.state.x0 = this.state.x0 & ~this.state.x129;
        this.state.x169 = this.state.x0 ^ this.state.x169;
        this.state.x109 = this.state.x169 ^ this.state.x109;
        this.state.x109 = this.state.x75 & ~this.state.x109;
        this.state.x109 = this.state.x16 ^ this.state.x109;
        // Folds the x109 chain into x42. Every product from here to the x21 update uses this value
        // of x42. x42 is XORed with x74 later, and the AND-NOT products with x186, x180, x100 and
        // similar terms near the end see only that newer value.
        this.state.x42 = this.state.x109 ^ this.state.x42;
        this.state.x109 = this.state.x152 ^ this.state.x42;
        this.state.x80 = this.state.x42 & ~this.state.x80;
        this.state.x141 = this.state.x42 & this.state.x141;
        this.state.x141 = this.state.x151 ^ this.state.x141;
        this.state.x141 = this.state.x26 & ~this.state.x141;
        this.state.x151 = this.state.x42 & ~this.state.x34;
        this.state.x151 = this.state.x13 ^ this.state.x151;
        this.state.x151 = this.state.x26 & this.state.x151;
        this.state.x13 = this.state.x42 & this.state.x50;
        this.state.x13 = this.state.x59 ^ this.state.x13;
        this.state.x144 = this.state.x42 & this.state.x144;
        this.state.x144 = this.state.x26 & this.state.x144;
        this.state.x144 = this.state.x80 ^ this.state.x144;
        // x124 acts as an OR mask here and in the next few products, and once as an AND-NOT mask.
        // These uses see x124 before it is XORed with x183 further down, while the masks near the
        // end see the updated x124, so moving that update would change both sets.
        this.state.x144 = this.state.x124 | this.state.x144;
        this.state.x78 = this.state.x42 & this.state.x78;
        this.state.x78 = this.state.x138 ^ this.state.x78;
        this.state.x27 = this.state.x42 & this.state.x27;
        this.state.x27 = this.state.x26 & ~this.state.x27;
        this.state.x165 = this.state.x42 & ~this.state.x165;
        this.state.x165 = this.state.x152 ^ this.state.x165;
        this.state.x165 = this.state.x26 & ~this.state.x165;
        this.state.x165 = this.state.x78 ^ this.state.x165;
        this.state.x165 = this.state.x124 | this.state.x165;
        this.state.x52 = this.state.x42 & ~this.state.x52;
        this.state.x52 = this.state.x137 ^ this.state.x52;
        // Three XORs chain the x52, x141 and x165 partial results and fold them into x7. x7 then
        // becomes one of the two main inputs, with x37, for the combinations that follow.
        this.state.x141 = this.state.x52 ^ this.state.x141;
        this.state.x165 = this.state.x141 ^ this.state.x165;
        this.state.x7 = this.state.x165 ^ this.state.x7;
        // x81 still holds x31 & x15 from the first run, so this yields x7 & ~(x31 & x15).
        this.state.x81 = this.state.x7 & ~this.state.x81;
        // Derives the two-input combinations of x7 and x37 that later steps need. x52 = (x37 | x7)
        // & ~x37 comes out equal to x165 = x7 & ~x37: for x7=1, x37=0 both are 1, and for x37=1
        // both are 0. The two copies are later changed separately.
        this.state.x165 = this.state.x7 & ~this.state.x37;
        this.state.x141 = this.state.x37 | this.state.x7;
        this.state.x52 = this.state.x141 & ~this.state.x37;
        this.state.x137 = this.state.x7 & this.state.x37;
        this.state.x78 = this.state.x37 & ~this.state.x7;
        this.state.x79 = this.state.x42 & this.state.x79;
        this.state.x79 = this.state.x106 ^ this.state.x79;
        // x151, started above as x26 & (x13 ^ (x42 & ~x34)) with the x13 it held on entry, now
        // takes in x79, the x124 mask and x110 before it is folded into x47.
        this.state.x151 = this.state.x79 ^ this.state.x151;
        this.state.x151 = this.state.x124 | this.state.x151;
        this.state.x110 = this.state.x42 & ~this.state.x110;
        this.state.x110 = this.state.x116 ^ this.state.x110;
        this.state.x110 = this.state.x26 & this.state.x110;
        this.state.x110 = this.state.x13 ^ this.state.x110;
        this.state.x151 = this.state.x110 ^ this.state.x151;
        // Folds the result into x47, which then masks the x55 group below. x85 is masked here
        // while still holding its XOR with x185 from the first run.
        this.state.x47 = this.state.x151 ^ this.state.x47;
        this.state.x85 = this.state.x47 & ~this.state.x85;
        this.state.x166 = this.state.x42 & this.state.x166;
        this.state.x166 = this.state.x35 ^ this.state.x166;
        this.state.x166 = this.state.x26 & this.state.x166;
        this.state.x166 = this.state.x109 ^ this.state.x166;
        this.state.x142 = this.state.x42 & ~this.state.x142;
        this.state.x142 = this.state.x118 ^ this.state.x142;
        // x73 starts from its value on entry here. Combined with x69, x26, x142, the x124 mask and
        // x166, it is folded into x161.
        this.state.x73 = this.state.x42 & ~this.state.x73;
        this.state.x73 = this.state.x69 ^ this.state.x73;
        this.state.x73 = this.state.x26 & ~this.state.x73;
        this.state.x73 = this.state.x142 ^ this.state.x73;
        this.state.x73 = this.state.x73 & ~this.state.x124;
        this.state.x73 = this.state.x166 ^ this.state.x73;
        // Folds x73 into x161, and x73 is reused at once as x161 | x134. That value waits until it
        // is XORed with x147 in the x117 group, so x73 must not be written in between.
        this.state.x161 = this.state.x73 ^ this.state.x161;
        this.state.x73 = this.state.x161 | this.state.x134;
        // x3 is read before this method assigns it. The chain through x3, x27 and x144 ends by
        // folding into x21, after which x3, x27 and x144 are free to be reused as scratch in the
        // x38 group.
        this.state.x3 = this.state.x3 & ~this.state.x42;
        this.state.x3 = this.state.x138 ^ this.state.x3;
        this.state.x27 = this.state.x3 ^ this.state.x27;
        this.state.x144 = this.state.x27 ^ this.state.x144;
        this.state.x21 = this.state.x144 ^ this.state.x21;
        // x19 starts from its value on entry, is masked with the x0 computed above and with x117,
        // and feeds through x128 into x38. Nearly every product in the following group takes x38
        // as an operand.
        this.state.x19 = this.state.x19 & ~this.state.x0;
        this.state.x19 = this.state.x117 & ~this.state.x19;
        this.state.x19 = this.state.x131 ^ this.state.x19;
        this.state.x128 = this.state.x19 ^ this.state.x128;
        this.state.x38 = this.state.x128 ^ this.state.x38;
        // x128 becomes x43 ^ (x38 & ~x66) and yields x19 and a new x128 under x54, and x131
        // becomes x157 ^ x38. In this group x54, x76, x46 and x132 appear only as masks; x54 is
        // updated only after the x23 group and x76 only in the x117 group.
        this.state.x128 = this.state.x38 & ~this.state.x66;
        this.state.x128 = this.state.x43 ^ this.state.x128;
        this.state.x19 = this.state.x128 & ~this.state.x54;
        this.state.x128 = this.state.x54 | this.state.x128;
        this.state.x131 = this.state.x157 ^ this.state.x38;
        this.state.x144 = this.state.x131 & ~this.state.x54;
        this.state.x111 = this.state.x131 ^ this.state.x111;
        this.state.x27 = this.state.x125 ^ this.state.x38;
        this.state.x27 = this.state.x27 & ~this.state.x54;
        this.state.x3 = this.state.x38 & this.state.x164;
        this.state.x3 = this.state.x43 ^ this.state.x3;
        // x88 here, and x90, x150, x57 and x146 below, are combined with x38 before this method
        // assigns them, so their starting values come from the state on entry.
        this.state.x88 = this.state.x88 | this.state.x38;
        this.state.x88 = this.state.x17 ^ this.state.x88;
        this.state.x143 = this.state.x38 | this.state.x143;
        this.state.x143 = this.state.x104 ^ this.state.x143;
        this.state.x143 = this.state.x132 | this.state.x143;
        // x104 briefly holds x57 ^ x38 only to be folded into x100, then is reused for x157 ^ (x38
        // & ~x164). x100 at this point is its value on entry, since nothing above assigns it.
        this.state.x104 = this.state.x57 ^ this.state.x38;
        this.state.x100 = this.state.x104 ^ this.state.x100;
        this.state.x104 = this.state.x38 & ~this.state.x164;
        this.state.x104 = this.state.x157 ^ this.state.x104;
        this.state.x90 = this.state.x90 | this.state.x38;
        this.state.x90 = this.state.x96 ^ this.state.x90;
        this.state.x17 = this.state.x68 | this.state.x38;
        this.state.x17 = this.state.x132 | this.state.x17;
        this.state.x138 = this.state.x38 & this.state.x43;
        this.state.x166 = this.state.x138 & ~this.state.x54;
        this.state.x142 = this.state.x38 & this.state.x30;
        this.state.x142 = this.state.x30 ^ this.state.x142;
        this.state.x144 = this.state.x142 ^ this.state.x144;
        this.state.x142 = this.state.x38 & ~this.state.x91;
        this.state.x142 = this.state.x43 ^ this.state.x142;
        this.state.x19 = this.state.x142 ^ this.state.x19;
        this.state.x19 = this.state.x76 | this.state.x19;
        this.state.x146 = this.state.x38 & this.state.x146;
        this.state.x146 = this.state.x126 ^ this.state.x146;
        // x142 is built in six steps, masked by x132 and x56 along the way, and folded into x112.
        // x112 later masks the x117 and x115 groups, so this fold has to come first.
        this.state.x142 = this.state.x133 & ~this.state.x38;
        this.state.x142 = this.state.x92 ^ this.state.x142;
        this.state.x142 = this.state.x142 & ~this.state.x132;
        this.state.x142 = this.state.x113 ^ this.state.x142;
        this.state.x142 = this.state.x56 & ~this.state.x142;
        this.state.x142 = this.state.x100 ^ this.state.x142;
        this.state.x112 = this.state.x142 ^ this.state.x112;
        this.state.x142 = this.state.x38 & this.state.x30;
        this.state.x142 = this.state.x142 & ~this.state.x54;
        this.state.x100 = this.state.x38 & ~this.state.x30;
        this.state.x100 = this.state.x43 ^ this.state.x100;
        this.state.x100 = this.state.x100 & ~this.state.x54;
        this.state.x100 = this.state.x104 ^ this.state.x100;
        this.state.x100 = this.state.x100 & ~this.state.x76;
        this.state.x100 = this.state.x3 ^ this.state.x100;
        // x100 ends as x46 | (x3 ^ ((x104 ^ ((x43 ^ (x38 & ~x30)) & ~x54)) & ~x76)), using the
        // earlier x3 and x104. It then waits until x19 is XORed into it just before the x9 update.
        this.state.x100 = this.state.x46 | this.state.x100;
        // x3 and then x104 are reused here; their previous values have already been consumed by
        // the x100 chain just above.
        this.state.x3 = this.state.x38 & this.state.x126;
        this.state.x17 = this.state.x3 ^ this.state.x17;
        this.state.x17 = this.state.x56 & this.state.x17;
        this.state.x3 = this.state.x38 & ~this.state.x164;
        this.state.x3 = this.state.x139 ^ this.state.x3;
        this.state.x104 = this.state.x54 | this.state.x3;
        this.state.x142 = this.state.x3 ^ this.state.x142;
        this.state.x150 = this.state.x150 | this.state.x38;
        this.state.x150 = this.state.x87 ^ this.state.x150;
        this.state.x150 = this.state.x150 & ~this.state.x132;
        this.state.x150 = this.state.x88 ^ this.state.x150;
        this.state.x88 = this.state.x38 & this.state.x164;
        this.state.x88 = this.state.x139 ^ this.state.x88;
        // x27 at this point is (x125 ^ x38) & ~x54 from earlier in this group. Here it takes in
        // x88, x76, x144 and x46, then waits for the x128 chain before being folded into x61.
        this.state.x27 = this.state.x88 ^ this.state.x27;
        this.state.x27 = this.state.x76 | this.state.x27;
        this.state.x27 = this.state.x144 ^ this.state.x27;
        this.state.x27 = this.state.x27 | this.state.x46;
        this.state.x144 = this.state.x38 & this.state.x157;
        this.state.x144 = this.state.x139 ^ this.state.x144;
        this.state.x65 = this.state.x38 & this.state.x65;
        this.state.x65 = this.state.x70 ^ this.state.x65;
        this.state.x143 = this.state.x65 ^ this.state.x143;
        this.state.x65 = this.state.x38 & ~this.state.x139;
        this.state.x65 = this.state.x157 ^ this.state.x65;
        this.state.x148 = this.state.x65 ^ this.state.x148;
        // x166 was set to (x38 & x43) & ~x54 above. Adding x65 and masking with x76 here prepares
        // it for the later XORs with x104 and x57 that end in x129.
        this.state.x166 = this.state.x65 ^ this.state.x166;
        this.state.x166 = this.state.x166 & ~this.state.x76;
        this.state.x57 = this.state.x57 | this.state.x38;
        this.state.x57 = this.state.x70 ^ this.state.x57;
        this.state.x57 = this.state.x132 | this.state.x57;
        this.state.x57 = this.state.x90 ^ this.state.x57;
        this.state.x57 = this.state.x56 & this.state.x57;
        this.state.x57 = this.state.x143 ^ this.state.x57;
        // Folds the finished x57 chain into x51. x57 is reused right after for a different
        // product, so the x51 update has to come first.
        this.state.x51 = this.state.x57 ^ this.state.x51;
        this.state.x57 = this.state.x38 & this.state.x30;
        this.state.x57 = this.state.x91 ^ this.state.x57;
        // x57 here is the value x91 held on entry XORed with x38 & x30. x91 becomes x46 | (((x65 ^
        // (x54 & ~x57)) & ~x76) ^ x142), and it must read x57 before x57 is ORed with x54 below;
        // swapping them gives x91 a different operand.
        this.state.x91 = this.state.x54 & ~this.state.x57;
        this.state.x91 = this.state.x65 ^ this.state.x91;
        this.state.x91 = this.state.x91 & ~this.state.x76;
        this.state.x91 = this.state.x142 ^ this.state.x91;
        this.state.x91 = this.state.x46 | this.state.x91;
        this.state.x57 = this.state.x54 | this.state.x57;
        this.state.x57 = this.state.x138 ^ this.state.x57;
        this.state.x57 = this.state.x76 | this.state.x57;
        this.state.x57 = this.state.x148 ^ this.state.x57;
        this.state.x57 = this.state.x57 & ~this.state.x46;
        // x148 is reused after its previous value went into x57. The chain folds x148 into x19,
        // x19 into x100, and that result into x9.
        this.state.x148 = this.state.x38 & ~this.state.x66;
        this.state.x148 = this.state.x54 | this.state.x148;
        this.state.x148 = this.state.x144 ^ this.state.x148;
        this.state.x19 = this.state.x148 ^ this.state.x19;
        this.state.x100 = this.state.x19 ^ this.state.x100;
        this.state.x9 = this.state.x100 ^ this.state.x9;
        // x100 is reused for x9 ^ x134. The next steps form the basic combinations of x9 and x134:
        // x148 and x138 both get x134 & ~x9, and x142 = x9 ^ (x134 & x9) equals x9 & ~x134; for
        // example x9=1, x134=1 gives 1 ^ 1 = 0.
        this.state.x100 = this.state.x9 ^ this.state.x134;
        this.state.x19 = this.state.x100 & ~this.state.x63;
        this.state.x148 = this.state.x134 & ~this.state.x9;
        this.state.x144 = this.state.x148 & this.state.x63;
        this.state.x138 = this.state.x134 & ~this.state.x9;
        this.state.x142 = this.state.x134 & this.state.x9;
        this.state.x142 = this.state.x9 ^ this.state.x142;
        this.state.x19 = this.state.x142 ^ this.state.x19;
        // x19 becomes x89 & ~(x142 ^ x19) and stays unchanged until it is XORed with x102 in the
        // x115 group. x144 likewise keeps the x148 & x63 value from just above until it is XORed
        // with x71 there.
        this.state.x19 = this.state.x89 & ~this.state.x19;
        // x133 starts from its value on entry. After masking by x132 and x56 it is combined with
        // x146 and x150 from above and folded into x55, which the next group ANDs against.
        this.state.x133 = this.state.x38 & ~this.state.x133;
        this.state.x133 = this.state.x126 ^ this.state.x133;
        this.state.x133 = this.state.x132 | this.state.x133;
        this.state.x133 = this.state.x146 ^ this.state.x133;
        this.state.x133 = this.state.x56 & ~this.state.x133;
        this.state.x133 = this.state.x150 ^ this.state.x133;
        this.state.x55 = this.state.x133 ^ this.state.x55;
        // x140 still holds x81 ^ (x39 & x31) from the first run. x179, x58, x180, x187, x184,
        // x183, x185, x182, x186, x178, x181 and x18 likewise carry values from that run. Each is
        // now refined with x55 and masked by x47 and x89, so none of them may be rewritten between
        // the two runs.
        this.state.x140 = this.state.x140 & this.state.x55;
        this.state.x140 = this.state.x153 ^ this.state.x140;
        this.state.x140 = this.state.x47 & ~this.state.x140;
        this.state.x179 = this.state.x55 | this.state.x179;
        this.state.x179 = this.state.x153 ^ this.state.x179;
        this.state.x85 = this.state.x179 ^ this.state.x85;
        this.state.x58 = this.state.x58 & ~this.state.x55;
        this.state.x58 = this.state.x147 ^ this.state.x58;
        this.state.x58 = this.state.x47 & this.state.x58;
        this.state.x179 = this.state.x180 & this.state.x55;
        this.state.x179 = this.state.x160 ^ this.state.x179;
        this.state.x140 = this.state.x179 ^ this.state.x140;
        this.state.x140 = this.state.x89 & ~this.state.x140;
        this.state.x140 = this.state.x85 ^ this.state.x140;
        // Folds the first finished value into x86, which later masks the x24 group. x140 is then
        // reused for (x55 & x147) ^ x63.
        this.state.x86 = this.state.x140 ^ this.state.x86;
        this.state.x140 = this.state.x55 & this.state.x147;
        this.state.x140 = this.state.x63 ^ this.state.x140;
        this.state.x187 = this.state.x55 & ~this.state.x187;
        this.state.x187 = this.state.x8 ^ this.state.x187;
        this.state.x187 = this.state.x47 & ~this.state.x187;
        this.state.x184 = this.state.x184 & this.state.x55;
        this.state.x184 = this.state.x182 ^ this.state.x184;
        this.state.x184 = this.state.x47 & ~this.state.x184;
        this.state.x184 = this.state.x140 ^ this.state.x184;
        this.state.x140 = this.state.x183 & this.state.x55;
        this.state.x140 = this.state.x185 ^ this.state.x140;
        this.state.x140 = this.state.x47 & this.state.x140;
        this.state.x185 = this.state.x55 | this.state.x63;
        this.state.x185 = this.state.x95 ^ this.state.x185;
        this.state.x182 = this.state.x55 & ~this.state.x95;
        this.state.x182 = this.state.x155 ^ this.state.x182;
        this.state.x182 = this.state.x47 & this.state.x182;
        this.state.x182 = this.state.x185 ^ this.state.x182;
        this.state.x186 = this.state.x186 & ~this.state.x55;
        this.state.x186 = this.state.x147 ^ this.state.x186;
        this.state.x180 = this.state.x55 & ~this.state.x180;
        this.state.x180 = this.state.x63 ^ this.state.x180;
        this.state.x187 = this.state.x180 ^ this.state.x187;
        this.state.x187 = this.state.x89 & ~this.state.x187;
        this.state.x187 = this.state.x182 ^ this.state.x187;
        // x187 is finished by XOR with the current x56. It is kept until the x22 step and the x14
        // step form their combinations with it.
        this.state.x187 = this.state.x187 ^ this.state.x56;
        this.state.x178 = this.state.x55 & ~this.state.x178;
        this.state.x178 = this.state.x95 ^ this.state.x178;
        this.state.x58 = this.state.x178 ^ this.state.x58;
        this.state.x18 = this.state.x18 & this.state.x55;
        this.state.x18 = this.state.x48 ^ this.state.x18;
        this.state.x140 = this.state.x18 ^ this.state.x140;
        this.state.x140 = this.state.x89 & ~this.state.x140;
        this.state.x140 = this.state.x184 ^ this.state.x140;
        // x10 and then x124 receive the remaining results of this group. Because x124 changes
        // here, its earlier uses as a mask above and its later uses near the end see different
        // values.
        this.state.x10 = this.state.x140 ^ this.state.x10;
        this.state.x183 = this.state.x183 & this.state.x55;
        this.state.x183 = this.state.x181 ^ this.state.x183;
        this.state.x183 = this.state.x47 & ~this.state.x183;
        this.state.x183 = this.state.x186 ^ this.state.x183;
        this.state.x183 = this.state.x89 & this.state.x183;
        this.state.x183 = this.state.x58 ^ this.state.x183;
        this.state.x124 = this.state.x183 ^ this.state.x124;
        // x96 starts from its value on entry and waits for x137 further down. x68 and x125 lead
        // into x91 and x121, while x131 leads through x104, x166 and x57 into x129.
        this.state.x96 = this.state.x38 & ~this.state.x96;
        this.state.x96 = this.state.x68 ^ this.state.x96;
        this.state.x96 = this.state.x96 & ~this.state.x132;
        this.state.x68 = this.state.x38 & ~this.state.x30;
        this.state.x68 = this.state.x139 ^ this.state.x68;
        this.state.x68 = this.state.x68 & this.state.x54;
        this.state.x68 = this.state.x131 ^ this.state.x68;
        this.state.x131 = this.state.x38 & ~this.state.x164;
        this.state.x131 = this.state.x125 ^ this.state.x131;
        this.state.x104 = this.state.x131 ^ this.state.x104;
        this.state.x166 = this.state.x104 ^ this.state.x166;
        this.state.x57 = this.state.x166 ^ this.state.x57;
        // x129 is updated here. Its earlier use masked x0 near the top, while the x117 group below
        // masks with this new value.
        this.state.x129 = this.state.x57 ^ this.state.x129;
        this.state.x125 = this.state.x38 & this.state.x125;
        this.state.x125 = this.state.x30 ^ this.state.x125;
        this.state.x125 = this.state.x54 | this.state.x125;
        this.state.x125 = this.state.x3 ^ this.state.x125;
        this.state.x125 = this.state.x125 & ~this.state.x76;
        this.state.x125 = this.state.x68 ^ this.state.x125;
        this.state.x91 = this.state.x125 ^ this.state.x91;
        // Folds into x121, then derives x91 = x121 | x33 and x125 = x154 & ~x121 from it.
        this.state.x121 = this.state.x91 ^ this.state.x121;
        this.state.x91 = this.state.x121 | this.state.x33;
        this.state.x125 = this.state.x154 & ~this.state.x121;
        // x66 and x127 enter from their values on entry. The x128 chain gathers x66, x76 and x111
        // and is folded through x27 into x61, which the next run combines with x7, x37, x31 and
        // x15.
        this.state.x66 = this.state.x38 & ~this.state.x66;
        this.state.x66 = this.state.x127 ^ this.state.x66;
        this.state.x128 = this.state.x66 ^ this.state.x128;
        this.state.x128 = this.state.x76 | this.state.x128;
        this.state.x128 = this.state.x111 ^ this.state.x128;
        this.state.x27 = this.state.x128 ^ this.state.x27;
        this.state.x61 = this.state.x27 ^ this.state.x61;
        // Builds the combinations of x61 with x7, x37, x31 and x15, and with x137, x78, x165, x141
        // and x52 from the x7/x37 step. x128, x66 and x185 each XOR x61 & x7 with a different
        // partner (x37, x141, x137), while x48 keeps it bare.
        this.state.x27 = this.state.x61 & ~this.state.x7;
        this.state.x128 = this.state.x61 & this.state.x7;
        this.state.x128 = this.state.x37 ^ this.state.x128;
        this.state.x111 = this.state.x61 & this.state.x137;
        this.state.x66 = this.state.x61 & this.state.x7;
        this.state.x66 = this.state.x141 ^ this.state.x66;
        this.state.x127 = this.state.x31 & ~this.state.x61;
        this.state.x68 = this.state.x61 & ~this.state.x15;
        this.state.x3 = this.state.x61 & this.state.x78;
        this.state.x3 = this.state.x137 ^ this.state.x3;
        this.state.x57 = this.state.x61 & ~this.state.x7;
        this.state.x57 = this.state.x137 ^ this.state.x57;
        this.state.x166 = this.state.x61 & ~this.state.x37;
        this.state.x166 = this.state.x141 ^ this.state.x166;
        this.state.x104 = this.state.x52 ^ this.state.x61;
        this.state.x131 = this.state.x61 | this.state.x31;
        // x139 = (x61 | x31) & ~x31 equals x61 & ~x31, and x181 below = x31 & ~(x61 & x31) equals
        // x31 & ~x61. For x61=1, x31=0 the first is 1 and the second 0.
        this.state.x139 = this.state.x131 & ~this.state.x31;
        this.state.x183 = this.state.x15 | this.state.x131;
        this.state.x58 = this.state.x131 & ~this.state.x15;
        this.state.x186 = this.state.x61 & this.state.x31;
        this.state.x181 = this.state.x31 & ~this.state.x186;
        this.state.x140 = this.state.x181 & ~this.state.x15;
        this.state.x184 = this.state.x15 | this.state.x181;
        this.state.x18 = this.state.x141 ^ this.state.x61;
        this.state.x48 = this.state.x61 & this.state.x7;
        this.state.x178 = this.state.x61 ^ this.state.x31;
        this.state.x95 = this.state.x61 & ~this.state.x137;
        this.state.x95 = this.state.x7 ^ this.state.x95;
        this.state.x52 = this.state.x61 & ~this.state.x52;
        this.state.x52 = this.state.x37 ^ this.state.x52;
        this.state.x182 = this.state.x61 & this.state.x78;
        this.state.x182 = this.state.x7 ^ this.state.x182;
        this.state.x180 = this.state.x61 & ~this.state.x31;
        this.state.x180 = this.state.x180 & ~this.state.x15;
        this.state.x147 = this.state.x61 & this.state.x165;
        this.state.x147 = this.state.x137 ^ this.state.x147;
        this.state.x185 = this.state.x61 & this.state.x7;
        this.state.x185 = this.state.x137 ^ this.state.x185;
        // x137 held x7 & x37 until its last read just above. It is reused for x113 ^ (x38 & ~x30)
        // and folded via x96 and x17 into x29.
        this.state.x137 = this.state.x38 & ~this.state.x30;
        this.state.x137 = this.state.x113 ^ this.state.x137;
        this.state.x96 = this.state.x137 ^ this.state.x96;
        this.state.x17 = this.state.x96 ^ this.state.x17;
        this.state.x29 = this.state.x17 ^ this.state.x29;
        // From here x29 masks the values prepared from x61, with x53 and x45 also acting as masks.
        // x78 is built twice in this group: the first result is folded into x2, and only then is
        // x78 reused and finally folded into x22.
        this.state.x17 = this.state.x29 & ~this.state.x7;
        this.state.x17 = this.state.x128 ^ this.state.x17;
        this.state.x182 = this.state.x182 & ~this.state.x29;
        this.state.x182 = this.state.x18 ^ this.state.x182;
        // x111 still holds x61 & x137, taken while x137 was x7 & x37. It is masked by x29 here and
        // later rebuilt as x95 ^ (x29 & ~x111).
        this.state.x18 = this.state.x111 & ~this.state.x29;
        this.state.x18 = this.state.x37 ^ this.state.x18;
        this.state.x18 = this.state.x18 & ~this.state.x53;
        this.state.x147 = this.state.x147 & ~this.state.x29;
        this.state.x147 = this.state.x48 ^ this.state.x147;
        this.state.x141 = this.state.x141 | this.state.x29;
        this.state.x141 = this.state.x66 ^ this.state.x141;
        this.state.x141 = this.state.x141 & ~this.state.x53;
        this.state.x66 = this.state.x185 & ~this.state.x29;
        this.state.x66 = this.state.x78 ^ this.state.x66;
        this.state.x66 = this.state.x66 & ~this.state.x53;
        this.state.x78 = this.state.x165 & ~this.state.x29;
        this.state.x78 = this.state.x185 ^ this.state.x78;
        this.state.x78 = this.state.x78 & ~this.state.x53;
        this.state.x78 = this.state.x147 ^ this.state.x78;
        this.state.x78 = this.state.x45 & ~this.state.x78;
        this.state.x147 = this.state.x29 & ~this.state.x7;
        this.state.x147 = this.state.x165 ^ this.state.x147;
        this.state.x165 = this.state.x3 & ~this.state.x29;
        this.state.x165 = this.state.x52 ^ this.state.x165;
        this.state.x66 = this.state.x165 ^ this.state.x66;
        this.state.x66 = this.state.x45 & ~this.state.x66;
        this.state.x165 = this.state.x21 & ~this.state.x29;
        this.state.x52 = this.state.x29 | this.state.x104;
        this.state.x52 = this.state.x52 & ~this.state.x53;
        this.state.x166 = this.state.x166 | this.state.x29;
        this.state.x166 = this.state.x57 ^ this.state.x166;
        this.state.x166 = this.state.x53 | this.state.x166;
        this.state.x166 = this.state.x17 ^ this.state.x166;
        this.state.x78 = this.state.x166 ^ this.state.x78;
        this.state.x2 = this.state.x78 ^ this.state.x2;
        this.state.x78 = this.state.x29 & this.state.x27;
        this.state.x78 = this.state.x78 & ~this.state.x53;
        this.state.x78 = this.state.x147 ^ this.state.x78;
        this.state.x78 = this.state.x45 & ~this.state.x78;
        this.state.x147 = this.state.x95 & ~this.state.x29;
        this.state.x147 = this.state.x128 ^ this.state.x147;
        this.state.x52 = this.state.x147 ^ this.state.x52;
        this.state.x66 = this.state.x52 ^ this.state.x66;
        // x66 reaches x159 through x52 and x147. x159 then partners x32 in the x23 group and x76
        // after that.
        this.state.x159 = this.state.x66 ^ this.state.x159;
        this.state.x111 = this.state.x29 & ~this.state.x111;
        this.state.x111 = this.state.x95 ^ this.state.x111;
        this.state.x18 = this.state.x111 ^ this.state.x18;
        this.state.x104 = this.state.x29 & ~this.state.x104;
        this.state.x104 = this.state.x128 ^ this.state.x104;
        this.state.x141 = this.state.x104 ^ this.state.x141;
        this.state.x141 = this.state.x45 & ~this.state.x141;
        this.state.x141 = this.state.x18 ^ this.state.x141;
        // x4 receives the x141 chain and is later combined with x50 and x26.
        this.state.x4 = this.state.x141 ^ this.state.x4;
        this.state.x27 = this.state.x29 & this.state.x27;
        this.state.x27 = this.state.x3 ^ this.state.x27;
        this.state.x27 = this.state.x53 | this.state.x27;
        this.state.x27 = this.state.x182 ^ this.state.x27;
        this.state.x78 = this.state.x27 ^ this.state.x78;
        this.state.x22 = this.state.x78 ^ this.state.x22;
        // Forms the combinations of x187 and x22 that the x14 step needs. x78 and x3 both equal
        // x187 | x22, since x3 = (x187 & ~x22) | x22, and x18 = x22 & ~(x22 & ~x187) equals x104 =
        // x22 & x187. For x187=1, x22=0, x182 is 1 and x141 is 0.
        this.state.x78 = this.state.x187 | this.state.x22;
        this.state.x27 = this.state.x187 ^ this.state.x22;
        this.state.x182 = this.state.x187 & ~this.state.x22;
        this.state.x3 = this.state.x182 | this.state.x22;
        this.state.x141 = this.state.x22 & ~this.state.x187;
        this.state.x18 = this.state.x22 & ~this.state.x141;
        this.state.x104 = this.state.x22 & this.state.x187;
        // x0 still holds the value set near the top of the method, so this XOR brings in x0 &
        // ~x129 computed with the old x129. The chain through x114 and x102 ends in x44, which
        // drives the following products together with x132.
        this.state.x71 = this.state.x0 ^ this.state.x71;
        this.state.x114 = this.state.x71 ^ this.state.x114;
        this.state.x114 = this.state.x117 & ~this.state.x114;
        this.state.x114 = this.state.x94 ^ this.state.x114;
        this.state.x102 = this.state.x114 ^ this.state.x102;
        this.state.x44 = this.state.x102 ^ this.state.x44;
        // x114 and x102 both become (x44 & ~x132) & ~x122. They then go separate ways: x102 into
        // x94 ^ x102, and x114 into x102 ^ x114 further down.
        this.state.x102 = this.state.x44 & ~this.state.x132;
        this.state.x114 = this.state.x102 & ~this.state.x122;
        this.state.x102 = this.state.x102 & ~this.state.x122;
        this.state.x94 = this.state.x132 | this.state.x44;
        // x71 = x94 ^ (x122 | x94) equals x122 & ~x94: with x94=1 both operands are 1 and the
        // result 0, and with x94=0 the result is x122. The same shape gives x66 = x122 & ~x111
        // below.
        this.state.x71 = this.state.x122 | this.state.x94;
        this.state.x71 = this.state.x94 ^ this.state.x71;
        this.state.x82 = this.state.x71 ^ this.state.x82;
        this.state.x82 = this.state.x36 | this.state.x82;
        this.state.x71 = this.state.x94 & ~this.state.x132;
        this.state.x71 = this.state.x122 | this.state.x71;
        this.state.x102 = this.state.x94 ^ this.state.x102;
        this.state.x102 = this.state.x56 & ~this.state.x102;
        this.state.x102 = this.state.x132 ^ this.state.x102;
        this.state.x162 = this.state.x102 ^ this.state.x162;
        this.state.x162 = this.state.x108 | this.state.x162;
        this.state.x102 = this.state.x132 & ~this.state.x44;
        this.state.x99 = this.state.x102 ^ this.state.x99;
        this.state.x99 = this.state.x56 & this.state.x99;
        this.state.x82 = this.state.x99 ^ this.state.x82;
        this.state.x82 = this.state.x82 & ~this.state.x108;
        this.state.x99 = this.state.x102 & ~this.state.x122;
        this.state.x99 = this.state.x99 & ~this.state.x56;
        this.state.x99 = this.state.x36 | this.state.x99;
        this.state.x102 = this.state.x102 & ~this.state.x122;
        this.state.x102 = this.state.x94 ^ this.state.x102;
        this.state.x101 = this.state.x102 ^ this.state.x101;
        this.state.x101 = this.state.x36 | this.state.x101;
        // x102 is reset to x44 ^ x132. x0 is overwritten here for the first time since the top of
        // the method, so its earlier value must already have been consumed by the x71 fold above.
        this.state.x102 = this.state.x44 ^ this.state.x132;
        this.state.x0 = this.state.x122 | this.state.x102;
        this.state.x0 = this.state.x94 ^ this.state.x0;
        this.state.x128 = this.state.x56 & ~this.state.x0;
        this.state.x114 = this.state.x102 ^ this.state.x114;
        this.state.x114 = this.state.x56 | this.state.x114;
        this.state.x111 = this.state.x44 & this.state.x132;
        this.state.x72 = this.state.x111 ^ this.state.x72;
        this.state.x72 = this.state.x36 | this.state.x72;
        this.state.x95 = this.state.x111 & ~this.state.x122;
        this.state.x95 = this.state.x94 ^ this.state.x95;
        this.state.x95 = this.state.x36 | this.state.x95;
        this.state.x66 = this.state.x122 | this.state.x111;
        this.state.x66 = this.state.x111 ^ this.state.x66;
        this.state.x163 = this.state.x66 ^ this.state.x163;
        this.state.x163 = this.state.x36 | this.state.x163;
        this.state.x66 = this.state.x111 & this.state.x56;
        this.state.x52 = this.state.x122 | this.state.x111;
        this.state.x52 = this.state.x102 ^ this.state.x52;
        this.state.x66 = this.state.x52 ^ this.state.x66;
        this.state.x99 = this.state.x66 ^ this.state.x99;
        // x66 becomes x132 & ~x111, which is x132 & ~x44 because x111 is x44 & x132. It drives
        // x52, x147 and x71 before those feed x95 and x156.
        this.state.x66 = this.state.x132 & ~this.state.x111;
        this.state.x52 = this.state.x122 | this.state.x66;
        this.state.x52 = this.state.x56 & ~this.state.x52;
        this.state.x147 = this.state.x122 | this.state.x66;
        this.state.x147 = this.state.x94 ^ this.state.x147;
        this.state.x52 = this.state.x147 ^ this.state.x52;
        this.state.x95 = this.state.x52 ^ this.state.x95;
        this.state.x95 = this.state.x95 & ~this.state.x108;
        this.state.x71 = this.state.x66 ^ this.state.x71;
        // x156 and x72 take in x71 and are folded through x162 into x23. x108 and x36 serve only
        // as masks here, and x36 is updated only later in the x117 group, after its last use as a
        // mask.
        this.state.x156 = this.state.x71 ^ this.state.x156;
        this.state.x72 = this.state.x156 ^ this.state.x72;
        this.state.x162 = this.state.x72 ^ this.state.x162;
        this.state.x23 = this.state.x162 ^ this.state.x23;
        // The next run takes x23 against the x61/x31 combinations made earlier: x131 (x61 | x31),
        // x186 (x61 & x31), x178 (x61 ^ x31), x127 (x31 & ~x61), x139 (x61 & ~x31) and x181 (x31 &
        // ~x61), with x15, x7 and x39 as masks.
        this.state.x162 = this.state.x139 ^ this.state.x23;
        this.state.x72 = this.state.x15 | this.state.x162;
        this.state.x156 = this.state.x162 & this.state.x15;
        this.state.x156 = this.state.x162 ^ this.state.x156;
        this.state.x156 = this.state.x7 & ~this.state.x156;
        this.state.x162 = this.state.x23 & ~this.state.x186;
        this.state.x162 = this.state.x131 ^ this.state.x162;
        this.state.x68 = this.state.x162 ^ this.state.x68;
        this.state.x68 = this.state.x7 & ~this.state.x68;
        this.state.x66 = this.state.x23 & this.state.x178;
        this.state.x66 = this.state.x131 ^ this.state.x66;
        this.state.x66 = this.state.x15 | this.state.x66;
        this.state.x52 = this.state.x23 & ~this.state.x131;
        this.state.x52 = this.state.x127 ^ this.state.x52;
        this.state.x72 = this.state.x52 ^ this.state.x72;
        this.state.x72 = this.state.x7 & ~this.state.x72;
        this.state.x52 = this.state.x23 & this.state.x61;
        this.state.x66 = this.state.x52 ^ this.state.x66;
        this.state.x72 = this.state.x66 ^ this.state.x72;
        this.state.x72 = this.state.x39 & this.state.x72;
        this.state.x66 = this.state.x23 & ~this.state.x186;
        this.state.x66 = this.state.x127 ^ this.state.x66;
        this.state.x180 = this.state.x66 ^ this.state.x180;
        this.state.x68 = this.state.x180 ^ this.state.x68;
        this.state.x68 = this.state.x39 & this.state.x68;
        this.state.x180 = this.state.x23 & this.state.x61;
        this.state.x180 = this.state.x31 ^ this.state.x180;
        this.state.x140 = this.state.x180 ^ this.state.x140;
        this.state.x140 = this.state.x7 & this.state.x140;
        this.state.x180 = this.state.x23 & ~this.state.x131;
        this.state.x180 = this.state.x139 ^ this.state.x180;
        this.state.x140 = this.state.x180 ^ this.state.x140;
        this.state.x140 = this.state.x39 & ~this.state.x140;
        this.state.x178 = this.state.x23 & ~this.state.x178;
        this.state.x178 = this.state.x186 ^ this.state.x178;
        this.state.x58 = this.state.x178 ^ this.state.x58;
        this.state.x178 = this.state.x23 & this.state.x131;
        this.state.x178 = this.state.x181 ^ this.state.x178;
        this.state.x184 = this.state.x178 ^ this.state.x184;
        this.state.x184 = this.state.x7 & this.state.x184;
        // x83 has held x15 | x31 since the start of the method and is consumed here.
        this.state.x83 = this.state.x178 ^ this.state.x83;
        this.state.x81 = this.state.x83 ^ this.state.x81;
        this.state.x140 = this.state.x81 ^ this.state.x140;
        this.state.x140 = this.state.x140 ^ this.state.x122;
        this.state.x81 = this.state.x23 & this.state.x61;
        this.state.x81 = this.state.x61 ^ this.state.x81;
        this.state.x81 = this.state.x81 & this.state.x15;
        this.state.x81 = this.state.x7 & ~this.state.x81;
        this.state.x81 = this.state.x58 ^ this.state.x81;
        this.state.x58 = this.state.x23 & ~this.state.x131;
        this.state.x58 = this.state.x131 ^ this.state.x58;
        this.state.x183 = this.state.x58 ^ this.state.x183;
        this.state.x183 = this.state.x7 & this.state.x183;
        this.state.x183 = this.state.x39 & ~this.state.x183;
        this.state.x183 = this.state.x81 ^ this.state.x183;
        // Folds the result into x32. x183, x81 and x58 all receive x32 & ~x159 and are changed
        // separately afterwards. x131 = x32 ^ (x159 | x32) equals x159 & ~x32; for example x159=1,
        // x32=0 gives 0 ^ 1 = 1.
        this.state.x32 = this.state.x183 ^ this.state.x32;
        this.state.x183 = this.state.x32 & ~this.state.x159;
        this.state.x81 = this.state.x32 & ~this.state.x159;
        this.state.x58 = this.state.x32 & ~this.state.x159;
        this.state.x131 = this.state.x159 | this.state.x32;
        this.state.x131 = this.state.x32 ^ this.state.x131;
        this.state.x83 = this.state.x159 | this.state.x32;
        this.state.x178 = this.state.x23 & ~this.state.x61;
        this.state.x178 = this.state.x139 ^ this.state.x178;
        this.state.x139 = this.state.x178 ^ this.state.x15;
        this.state.x184 = this.state.x139 ^ this.state.x184;
        this.state.x68 = this.state.x184 ^ this.state.x68;
        // Folds into x50 and derives the x50/x4 combinations used near the end: x181 = x4 & ~x50,
        // x186 = x4 & ~x181 (which is x4 & x50), x180 = x50 & ~x4, x139 = x50 ^ x4 and x68 = x4 |
        // x50.
        this.state.x50 = this.state.x68 ^ this.state.x50;
        this.state.x68 = this.state.x4 | this.state.x50;
        this.state.x184 = this.state.x50 & this.state.x4;
        this.state.x139 = this.state.x50 ^ this.state.x4;
        this.state.x181 = this.state.x4 & ~this.state.x50;
        this.state.x186 = this.state.x4 & ~this.state.x181;
        this.state.x180 = this.state.x50 & ~this.state.x4;
        this.state.x66 = this.state.x4 | this.state.x180;
        this.state.x178 = this.state.x15 | this.state.x178;
        this.state.x178 = this.state.x162 ^ this.state.x178;
        this.state.x156 = this.state.x178 ^ this.state.x156;
        this.state.x72 = this.state.x156 ^ this.state.x72;
        // x54 is updated only now, after every use of it as a mask above.
        this.state.x54 = this.state.x72 ^ this.state.x54;
        this.state.x71 = this.state.x56 | this.state.x71;
        this.state.x71 = this.state.x0 ^ this.state.x71;
        this.state.x71 = this.state.x71 & ~this.state.x36;
        this.state.x111 = this.state.x56 | this.state.x111;
        this.state.x163 = this.state.x111 ^ this.state.x163;
        this.state.x163 = this.state.x108 | this.state.x163;
        this.state.x163 = this.state.x99 ^ this.state.x163;
        // Folds into x117, which drives the next group together with x134, x11, x161, x41 and
        // x129. x129 here is the value updated after the x38 group, not the one used near the top.
        this.state.x117 = this.state.x163 ^ this.state.x117;
        // x163 = x117 & ~x134 and x99 = x117 ^ (x163 & ~x11). x56 and x0 both get x163 & ~x161 and
        // are then extended separately.
        this.state.x163 = this.state.x117 & ~this.state.x134;
        this.state.x99 = this.state.x163 & ~this.state.x11;
        this.state.x99 = this.state.x117 ^ this.state.x99;
        this.state.x111 = this.state.x161 | this.state.x99;
        this.state.x111 = this.state.x117 ^ this.state.x111;
        this.state.x111 = this.state.x41 | this.state.x111;
        this.state.x56 = this.state.x163 & ~this.state.x161;
        this.state.x0 = this.state.x163 & ~this.state.x161;
        // x158, x130, x6, x74, x119, x172, x173, x174 and x171 are each combined with x117
        // starting from their values on entry. This gives terms that are later folded into x42,
        // x38 and x24.
        this.state.x158 = this.state.x117 & ~this.state.x158;
        this.state.x158 = this.state.x1 ^ this.state.x158;
        this.state.x1 = this.state.x129 & this.state.x158;
        this.state.x72 = this.state.x117 | this.state.x67;
        this.state.x72 = this.state.x72 & ~this.state.x129;
        this.state.x72 = this.state.x158 ^ this.state.x72;
        this.state.x158 = this.state.x134 & ~this.state.x117;
        this.state.x156 = this.state.x158 & ~this.state.x11;
        this.state.x178 = this.state.x156 & ~this.state.x161;
        this.state.x156 = this.state.x161 | this.state.x156;
        this.state.x130 = this.state.x117 | this.state.x130;
        this.state.x130 = this.state.x64 ^ this.state.x130;
        this.state.x1 = this.state.x130 ^ this.state.x1;
        this.state.x130 = this.state.x134 | this.state.x117;
        this.state.x162 = this.state.x11 | this.state.x130;
        this.state.x127 = this.state.x161 | this.state.x130;
        this.state.x127 = this.state.x130 ^ this.state.x127;
        this.state.x52 = this.state.x130 & ~this.state.x11;
        this.state.x52 = this.state.x134 ^ this.state.x52;
        this.state.x0 = this.state.x52 ^ this.state.x0;
        this.state.x0 = this.state.x41 | this.state.x0;
        this.state.x52 = this.state.x130 & ~this.state.x11;
        this.state.x147 = this.state.x130 & ~this.state.x11;
        this.state.x94 = this.state.x130 & ~this.state.x117;
        this.state.x166 = this.state.x11 | this.state.x94;
        this.state.x166 = this.state.x163 ^ this.state.x166;
        this.state.x17 = this.state.x130 & ~this.state.x11;
        this.state.x17 = this.state.x161 | this.state.x17;
        this.state.x168 = this.state.x117 & this.state.x168;
        this.state.x168 = this.state.x129 & ~this.state.x168;
        this.state.x57 = this.state.x134 & this.state.x117;
        this.state.x185 = this.state.x57 & ~this.state.x11;
        this.state.x185 = this.state.x117 ^ this.state.x185;
        this.state.x48 = this.state.x161 | this.state.x185;
        this.state.x185 = this.state.x185 & this.state.x161;
        this.state.x185 = this.state.x117 ^ this.state.x185;
        this.state.x185 = this.state.x41 | this.state.x185;
        this.state.x96 = this.state.x117 & ~this.state.x57;
        this.state.x137 = this.state.x11 | this.state.x96;
        this.state.x137 = this.state.x130 ^ this.state.x137;
        this.state.x156 = this.state.x137 ^ this.state.x156;
        this.state.x111 = this.state.x156 ^ this.state.x111;
        this.state.x147 = this.state.x96 ^ this.state.x147;
        this.state.x73 = this.state.x147 ^ this.state.x73;
        this.state.x73 = this.state.x73 & ~this.state.x41;
        this.state.x73 = this.state.x127 ^ this.state.x73;
        this.state.x73 = this.state.x112 & ~this.state.x73;
        this.state.x178 = this.state.x57 ^ this.state.x178;
        this.state.x127 = this.state.x57 & ~this.state.x11;
        this.state.x127 = this.state.x158 ^ this.state.x127;
        this.state.x158 = this.state.x11 | this.state.x117;
        this.state.x158 = this.state.x130 ^ this.state.x158;
        this.state.x158 = this.state.x161 & ~this.state.x158;
        this.state.x158 = this.state.x117 ^ this.state.x158;
        this.state.x158 = this.state.x158 & ~this.state.x41;
        this.state.x6 = this.state.x6 & ~this.state.x117;
        this.state.x74 = this.state.x117 & this.state.x74;
        this.state.x74 = this.state.x98 ^ this.state.x74;
        this.state.x74 = this.state.x129 & this.state.x74;
        this.state.x74 = this.state.x176 ^ this.state.x74;
        this.state.x74 = this.state.x161 | this.state.x74;
        this.state.x74 = this.state.x1 ^ this.state.x74;
        // Updates x42. The AND-NOT products with x186 and x180 just below, and those in the x26
        // group, use this new x42 together with the x50/x4 combinations formed above.
        this.state.x42 = this.state.x74 ^ this.state.x42;
        this.state.x74 = this.state.x42 & ~this.state.x186;
        this.state.x74 = this.state.x50 ^ this.state.x74;
        this.state.x74 = this.state.x124 | this.state.x74;
        this.state.x1 = this.state.x42 & ~this.state.x180;
        // x176 = x134 ^ x117. Through x98 and x162 it feeds x185 and, via x17 and x0, x73, which
        // folds into x14.
        this.state.x176 = this.state.x134 ^ this.state.x117;
        this.state.x98 = this.state.x176 & ~this.state.x11;
        this.state.x98 = this.state.x57 ^ this.state.x98;
        this.state.x48 = this.state.x98 ^ this.state.x48;
        this.state.x185 = this.state.x48 ^ this.state.x185;
        this.state.x162 = this.state.x176 ^ this.state.x162;
        this.state.x17 = this.state.x162 ^ this.state.x17;
        this.state.x0 = this.state.x17 ^ this.state.x0;
        this.state.x73 = this.state.x0 ^ this.state.x73;
        // Folds into x14 and pairs it with the x187/x22 combinations. x73 = x187 ^ (x14 & x187)
        // equals x187 & ~x14, and x48 = x187 ^ (x14 & ~x187) equals x14 | x187; for x14=1, x187=0
        // the second gives 0 ^ 1 = 1.
        this.state.x14 = this.state.x73 ^ this.state.x14;
        this.state.x73 = this.state.x14 & this.state.x187;
        this.state.x73 = this.state.x187 ^ this.state.x73;
        this.state.x0 = this.state.x78 ^ this.state.x14;
        this.state.x17 = this.state.x14 & this.state.x187;
        this.state.x17 = this.state.x22 ^ this.state.x17;
        this.state.x162 = this.state.x14 & this.state.x141;
        this.state.x48 = this.state.x14 & ~this.state.x187;
        this.state.x48 = this.state.x187 ^ this.state.x48;
        this.state.x98 = this.state.x14 & this.state.x22;
        this.state.x98 = this.state.x141 ^ this.state.x98;
        this.state.x57 = this.state.x14 & this.state.x182;
        this.state.x57 = this.state.x3 ^ this.state.x57;
        this.state.x3 = this.state.x14 & this.state.x3;
        this.state.x3 = this.state.x104 ^ this.state.x3;
        this.state.x130 = this.state.x14 & ~this.state.x27;
        this.state.x130 = this.state.x141 ^ this.state.x130;
        this.state.x147 = this.state.x14 & ~this.state.x187;
        this.state.x147 = this.state.x22 ^ this.state.x147;
        this.state.x96 = this.state.x14 & ~this.state.x187;
        this.state.x96 = this.state.x182 ^ this.state.x96;
        this.state.x156 = this.state.x14 & this.state.x27;
        this.state.x156 = this.state.x27 ^ this.state.x156;
        this.state.x137 = this.state.x14 & ~this.state.x78;
        this.state.x137 = this.state.x104 ^ this.state.x137;
        this.state.x104 = this.state.x14 & this.state.x187;
        this.state.x104 = this.state.x182 ^ this.state.x104;
        // x182 and x56 are rebuilt from x176, x163 and x99, masked by x41 and x112, and folded
        // into x105 and, via x52 and x158, into x36.
        this.state.x182 = this.state.x176 & ~this.state.x11;
        this.state.x182 = this.state.x163 ^ this.state.x182;
        this.state.x56 = this.state.x182 ^ this.state.x56;
        this.state.x56 = this.state.x56 & ~this.state.x41;
        this.state.x56 = this.state.x112 & ~this.state.x56;
        this.state.x182 = this.state.x161 | this.state.x176;
        this.state.x182 = this.state.x99 ^ this.state.x182;
        this.state.x182 = this.state.x182 & ~this.state.x41;
        this.state.x182 = this.state.x178 ^ this.state.x182;
        this.state.x182 = this.state.x112 & this.state.x182;
        this.state.x182 = this.state.x111 ^ this.state.x182;
        this.state.x105 = this.state.x182 ^ this.state.x105;
        this.state.x52 = this.state.x176 ^ this.state.x52;
        this.state.x52 = this.state.x161 | this.state.x52;
        this.state.x52 = this.state.x166 ^ this.state.x52;
        this.state.x158 = this.state.x52 ^ this.state.x158;
        this.state.x56 = this.state.x158 ^ this.state.x56;
        this.state.x36 = this.state.x56 ^ this.state.x36;
        this.state.x172 = this.state.x172 & ~this.state.x117;
        this.state.x93 = this.state.x117 & this.state.x93;
        this.state.x93 = this.state.x129 & this.state.x93;
        this.state.x119 = this.state.x117 & ~this.state.x119;
        this.state.x119 = this.state.x177 ^ this.state.x119;
        this.state.x119 = this.state.x129 & this.state.x119;
        this.state.x119 = this.state.x6 ^ this.state.x119;
        this.state.x119 = this.state.x161 | this.state.x119;
        this.state.x173 = this.state.x117 & this.state.x173;
        this.state.x173 = this.state.x97 ^ this.state.x173;
        this.state.x173 = this.state.x129 & this.state.x173;
        this.state.x173 = this.state.x172 ^ this.state.x173;
        this.state.x173 = this.state.x161 | this.state.x173;
        this.state.x173 = this.state.x72 ^ this.state.x173;
        // Folds the x173 chain, which includes x72 from the x158 step, into x38. x38 was an
        // operand throughout the middle of the method, so this update has to follow all of those
        // uses.
        this.state.x38 = this.state.x173 ^ this.state.x38;
        this.state.x173 = this.state.x161 | this.state.x117;
        this.state.x173 = this.state.x127 ^ this.state.x173;
        this.state.x173 = this.state.x41 | this.state.x173;
        this.state.x174 = this.state.x117 & ~this.state.x174;
        this.state.x174 = this.state.x60 ^ this.state.x174;
        this.state.x60 = this.state.x11 | this.state.x117;
        this.state.x60 = this.state.x161 | this.state.x60;
        this.state.x60 = this.state.x94 ^ this.state.x60;
        this.state.x173 = this.state.x60 ^ this.state.x173;
        this.state.x173 = this.state.x112 & ~this.state.x173;
        this.state.x173 = this.state.x185 ^ this.state.x173;
        // x76 is updated only now, after its uses as a mask in the x38 group. x173 and x185 both
        // become x159 | x32 | x76, and x173 = x76 ^ that equals (x159 | x32) & ~x76.
        this.state.x76 = this.state.x173 ^ this.state.x76;
        this.state.x173 = this.state.x32 | this.state.x76;
        this.state.x185 = this.state.x159 | this.state.x173;
        this.state.x173 = this.state.x159 | this.state.x173;
        this.state.x173 = this.state.x76 ^ this.state.x173;
        this.state.x60 = this.state.x76 ^ this.state.x32;
        this.state.x94 = this.state.x159 | this.state.x60;
        this.state.x127 = this.state.x60 & ~this.state.x159;
        this.state.x72 = this.state.x60 ^ this.state.x159;
        this.state.x172 = this.state.x32 & ~this.state.x76;
        // x97 = x32 & ~(x32 & ~x76) equals x32 & x76. For x32=1, x76=0 the inner term is 1 and x97
        // is 0 before the OR with x159.
        this.state.x97 = this.state.x32 & ~this.state.x172;
        this.state.x97 = this.state.x159 | this.state.x97;
        this.state.x97 = this.state.x172 ^ this.state.x97;
        this.state.x183 = this.state.x172 ^ this.state.x183;
        this.state.x127 = this.state.x172 ^ this.state.x127;
        this.state.x6 = this.state.x76 & this.state.x32;
        this.state.x6 = this.state.x6 ^ this.state.x159;
        this.state.x177 = this.state.x76 & ~this.state.x32;
        this.state.x56 = this.state.x32 | this.state.x177;
        this.state.x94 = this.state.x56 ^ this.state.x94;
        this.state.x56 = this.state.x56 & ~this.state.x159;
        this.state.x56 = this.state.x76 ^ this.state.x56;
        this.state.x158 = this.state.x159 | this.state.x177;
        this.state.x158 = this.state.x60 ^ this.state.x158;
        this.state.x60 = this.state.x177 & ~this.state.x159;
        // x58 still holds x32 & ~x159 from the x32 step and is XORed here with x177 = x76 & ~x32.
        // It then waits for x24.
        this.state.x58 = this.state.x177 ^ this.state.x58;
        this.state.x171 = this.state.x117 & ~this.state.x171;
        this.state.x171 = this.state.x154 ^ this.state.x171;
        this.state.x171 = this.state.x129 & ~this.state.x171;
        this.state.x171 = this.state.x174 ^ this.state.x171;
        this.state.x119 = this.state.x171 ^ this.state.x119;
        // Folds into x24. Every product through the end of this run uses this new x24, with x86
        // from the x55 group as the mask that keeps the inner term only in lanes where x86 is 1.
        this.state.x24 = this.state.x119 ^ this.state.x24;
        this.state.x173 = this.state.x173 & ~this.state.x24;
        this.state.x173 = this.state.x72 ^ this.state.x173;
        this.state.x119 = this.state.x131 & this.state.x24;
        this.state.x119 = this.state.x83 ^ this.state.x119;
        this.state.x119 = this.state.x86 & ~this.state.x119;
        this.state.x56 = this.state.x24 | this.state.x56;
        this.state.x81 = this.state.x24 & ~this.state.x81;
        this.state.x81 = this.state.x94 ^ this.state.x81;
        // x131 still holds x159 & ~x32 here. Its AND with x24 is XORed with x185, and x131 is then
        // reused for (x86 & ~(x172 ^ (x172 & ~x24))) ^ x81, where x172 ^ (x172 & ~x24) equals x172
        // & x24.
        this.state.x131 = this.state.x131 & this.state.x24;
        this.state.x131 = this.state.x185 ^ this.state.x131;
        this.state.x119 = this.state.x131 ^ this.state.x119;
        this.state.x131 = this.state.x172 & ~this.state.x24;
        this.state.x131 = this.state.x172 ^ this.state.x131;
        this.state.x131 = this.state.x86 & ~this.state.x131;
        this.state.x131 = this.state.x81 ^ this.state.x131;
        this.state.x158 = this.state.x24 & ~this.state.x158;
        this.state.x158 = this.state.x72 ^ this.state.x158;
        this.state.x83 = this.state.x24 & ~this.state.x83;
        this.state.x83 = this.state.x127 ^ this.state.x83;
        this.state.x83 = this.state.x86 & ~this.state.x83;
        this.state.x83 = this.state.x56 ^ this.state.x83;
        this.state.x172 = this.state.x24 & ~this.state.x172;
        this.state.x172 = this.state.x76 ^ this.state.x172;
        this.state.x172 = this.state.x86 & ~this.state.x172;
        this.state.x172 = this.state.x173 ^ this.state.x172;
        this.state.x97 = this.state.x97 ^ this.state.x24;
        this.state.x173 = this.state.x24 & ~this.state.x6;
        this.state.x173 = this.state.x76 ^ this.state.x173;
        this.state.x173 = this.state.x173 & this.state.x86;
        this.state.x173 = this.state.x97 ^ this.state.x173;
        this.state.x6 = this.state.x24 | this.state.x6;
        this.state.x6 = this.state.x72 ^ this.state.x6;
        this.state.x6 = this.state.x86 & ~this.state.x6;
        this.state.x72 = this.state.x32 | this.state.x24;
        this.state.x58 = this.state.x58 & this.state.x24;
        this.state.x58 = this.state.x183 ^ this.state.x58;
        this.state.x58 = this.state.x86 & ~this.state.x58;
        this.state.x58 = this.state.x158 ^ this.state.x58;
        this.state.x158 = this.state.x24 & ~this.state.x32;
        this.state.x60 = this.state.x60 & this.state.x24;
        this.state.x60 = this.state.x32 ^ this.state.x60;
        this.state.x6 = this.state.x60 ^ this.state.x6;
        this.state.x60 = this.state.x24 & ~this.state.x32;
        // x175 and x64 start from their values on entry. After passing through x168 and x93, the
        // chain is closed by XOR with x44, which still holds its value from the x102 fold near the
        // x132 group.
        this.state.x175 = this.state.x117 & this.state.x175;
        this.state.x175 = this.state.x136 ^ this.state.x175;
        this.state.x93 = this.state.x175 ^ this.state.x93;
        this.state.x93 = this.state.x93 & ~this.state.x161;
        this.state.x64 = this.state.x117 & ~this.state.x64;
        this.state.x64 = this.state.x167 ^ this.state.x64;
        this.state.x168 = this.state.x64 ^ this.state.x168;
        this.state.x93 = this.state.x168 ^ this.state.x93;
        this.state.x93 = this.state.x93 ^ this.state.x44;
        // x122 is updated only now. Before this it masked the x44 products and was XORed in at the
        // x140 step. The chain through x114, x71 and x95 folds into x115.
        this.state.x122 = this.state.x44 & ~this.state.x122;
        this.state.x122 = this.state.x102 ^ this.state.x122;
        this.state.x114 = this.state.x122 ^ this.state.x114;
        this.state.x71 = this.state.x114 ^ this.state.x71;
        this.state.x95 = this.state.x71 ^ this.state.x95;
        this.state.x115 = this.state.x95 ^ this.state.x115;
        // Derives the x115/x9/x134 combinations, masked by x63 and x89: x95 = x9 & ~x115, x114 =
        // x115 & x9, x100 = x115 & ~x9, and x44 = x100 ^ (x134 & x100), which equals x100 & ~x134.
        this.state.x95 = this.state.x9 & ~this.state.x115;
        this.state.x71 = this.state.x134 & this.state.x95;
        this.state.x114 = this.state.x115 & this.state.x9;
        this.state.x102 = this.state.x134 & this.state.x114;
        this.state.x102 = this.state.x95 ^ this.state.x102;
        this.state.x102 = this.state.x63 | this.state.x102;
        this.state.x95 = this.state.x9 | this.state.x115;
        this.state.x95 = this.state.x134 & ~this.state.x95;
        this.state.x95 = this.state.x95 & this.state.x63;
        this.state.x95 = this.state.x100 ^ this.state.x95;
        this.state.x100 = this.state.x115 & ~this.state.x9;
        this.state.x44 = this.state.x134 & this.state.x100;
        this.state.x44 = this.state.x100 ^ this.state.x44;
        this.state.x44 = this.state.x44 & this.state.x63;
        this.state.x71 = this.state.x100 ^ this.state.x71;
        this.state.x168 = this.state.x63 | this.state.x71;
        this.state.x71 = this.state.x71 & this.state.x63;
        this.state.x100 = this.state.x9 | this.state.x100;
        this.state.x64 = this.state.x134 & this.state.x100;
        this.state.x64 = this.state.x114 ^ this.state.x64;
        this.state.x71 = this.state.x64 ^ this.state.x71;
        this.state.x100 = this.state.x100 ^ this.state.x134;
        this.state.x100 = this.state.x63 & this.state.x100;
        this.state.x100 = this.state.x142 ^ this.state.x100;
        this.state.x100 = this.state.x89 & ~this.state.x100;
        this.state.x142 = this.state.x115 & ~this.state.x63;
        this.state.x142 = this.state.x148 ^ this.state.x142;
        this.state.x142 = this.state.x89 & ~this.state.x142;
        this.state.x142 = this.state.x71 ^ this.state.x142;
        this.state.x142 = this.state.x142 & ~this.state.x112;
        // x71 becomes x115 ^ x9 and is XORed into x144, which still holds x148 & x63 from the x9
        // step. x95 and x64 are then rebuilt from x134 & ~x71.
        this.state.x71 = this.state.x115 ^ this.state.x9;
        this.state.x144 = this.state.x71 ^ this.state.x144;
        this.state.x144 = this.state.x89 & this.state.x144;
        this.state.x144 = this.state.x95 ^ this.state.x144;
        this.state.x95 = this.state.x134 & ~this.state.x71;
        this.state.x95 = this.state.x9 ^ this.state.x95;
        this.state.x148 = this.state.x63 | this.state.x95;
        this.state.x95 = this.state.x63 | this.state.x95;
        this.state.x64 = this.state.x134 & ~this.state.x71;
        this.state.x64 = this.state.x115 ^ this.state.x64;
        this.state.x95 = this.state.x64 ^ this.state.x95;
        this.state.x95 = this.state.x89 & ~this.state.x95;
        this.state.x95 = this.state.x168 ^ this.state.x95;
        this.state.x95 = this.state.x95 & ~this.state.x112;
        this.state.x168 = this.state.x134 & ~this.state.x71;
        this.state.x168 = this.state.x63 | this.state.x168;
        this.state.x114 = this.state.x134 & ~this.state.x115;
        this.state.x114 = this.state.x71 ^ this.state.x114;
        this.state.x114 = this.state.x114 ^ this.state.x63;
        // x138 still holds x134 & ~x9 from the x9 step, so this gives x115 ^ (x134 & ~x9). x19
        // then takes in x102 and x95, and the result is folded into x30, which masks x17 right
        // after.
        this.state.x138 = this.state.x115 ^ this.state.x138;
        this.state.x102 = this.state.x138 ^ this.state.x102;
        this.state.x19 = this.state.x102 ^ this.state.x19;
        this.state.x95 = this.state.x19 ^ this.state.x95;
        this.state.x30 = this.state.x95 ^ this.state.x30;
        this.state.x17 = this.state.x17 & ~this.state.x30;
        // The x89/x138 term feeds x142, which is folded into x40. x40 is then paired with x24 and
        // x32 in the combinations below.
        this.state.x95 = this.state.x89 & this.state.x138;
        this.state.x95 = this.state.x114 ^ this.state.x95;
        this.state.x142 = this.state.x95 ^ this.state.x142;
        this.state.x40 = this.state.x142 ^ this.state.x40;
        this.state.x142 = this.state.x40 ^ this.state.x24;
        this.state.x95 = this.state.x32 | this.state.x40;
        this.state.x95 = this.state.x142 ^ this.state.x95;
        // x19, x102 and x183 all start from x114 & ~x32 with x114 = x40 & ~x24, and x175 and x136
        // both start from (x24 | x114) & ~x32. x102, x183, x175 and x136 are then extended
        // differently.
        this.state.x114 = this.state.x40 & ~this.state.x24;
        this.state.x19 = this.state.x114 & ~this.state.x32;
        this.state.x102 = this.state.x114 & ~this.state.x32;
        this.state.x167 = this.state.x24 | this.state.x114;
        this.state.x175 = this.state.x167 & ~this.state.x32;
        this.state.x136 = this.state.x167 & ~this.state.x32;
        this.state.x136 = this.state.x24 ^ this.state.x136;
        this.state.x60 = this.state.x114 ^ this.state.x60;
        this.state.x183 = this.state.x114 & ~this.state.x32;
        this.state.x183 = this.state.x24 ^ this.state.x183;
        this.state.x97 = this.state.x40 | this.state.x24;
        this.state.x72 = this.state.x97 ^ this.state.x72;
        this.state.x97 = this.state.x40 & ~this.state.x32;
        // x56 = x24 & ~x40 and x127 = x24 & ~x56, which is x24 & x40. For x24=1, x40=0, x56 is 1
        // and x127 is 0.
        this.state.x56 = this.state.x24 & ~this.state.x40;
        this.state.x102 = this.state.x56 ^ this.state.x102;
        this.state.x127 = this.state.x24 & ~this.state.x56;
        this.state.x175 = this.state.x127 ^ this.state.x175;
        this.state.x81 = this.state.x32 | this.state.x127;
        this.state.x81 = this.state.x56 ^ this.state.x81;
        this.state.x185 = this.state.x56 & ~this.state.x32;
        this.state.x185 = this.state.x167 ^ this.state.x185;
        this.state.x167 = this.state.x56 ^ this.state.x32;
        this.state.x94 = this.state.x40 & ~this.state.x32;
        this.state.x94 = this.state.x40 ^ this.state.x94;
        this.state.x171 = this.state.x40 & this.state.x24;
        this.state.x171 = this.state.x171 & ~this.state.x32;
        this.state.x171 = this.state.x127 ^ this.state.x171;
        // x148 still holds x63 | x95 from the x115 run, and x168 holds x63 | (x134 & ~x71). Both
        // are XORed with x138, combined under x89 and x112, and folded into x12.
        this.state.x148 = this.state.x138 ^ this.state.x148;
        this.state.x148 = this.state.x89 & this.state.x148;
        this.state.x168 = this.state.x138 ^ this.state.x168;
        this.state.x148 = this.state.x168 ^ this.state.x148;
        this.state.x148 = this.state.x148 | this.state.x112;
        this.state.x148 = this.state.x144 ^ this.state.x148;
        this.state.x12 = this.state.x148 ^ this.state.x12;
        // x148 is rebuilt as (x134 & x115) ^ x71, where x71 is x115 ^ x9. The chain through x71,
        // x100 and the x44 term from the x115 run ends in x26.
        this.state.x148 = this.state.x134 & this.state.x115;
        this.state.x148 = this.state.x71 ^ this.state.x148;
        this.state.x71 = this.state.x63 & this.state.x148;
        this.state.x71 = this.state.x138 ^ this.state.x71;
        this.state.x100 = this.state.x71 ^ this.state.x100;
        this.state.x148 = this.state.x63 & ~this.state.x148;
        this.state.x148 = this.state.x64 ^ this.state.x148;
        this.state.x148 = this.state.x89 & this.state.x148;
        this.state.x148 = this.state.x44 ^ this.state.x148;
        this.state.x148 = this.state.x112 | this.state.x148;
        this.state.x148 = this.state.x100 ^ this.state.x148;
        this.state.x26 = this.state.x148 ^ this.state.x26;
        // Uses the new x26 with x4 and the x50/x4 combinations. x148 = x4 ^ (x26 & x4) equals x4 &
        // ~x26, and x71 = x139 ^ (x26 & x139) equals x139 & ~x26; for x4=1, x26=1 the first gives
        // 1 ^ 1 = 0.
        this.state.x148 = this.state.x26 & this.state.x4;
        this.state.x148 = this.state.x4 ^ this.state.x148;
        this.state.x148 = this.state.x42 & ~this.state.x148;
        this.state.x100 = this.state.x26 & this.state.x180;
        this.state.x100 = this.state.x4 ^ this.state.x100;
        // x44 and x100 both get x42 & ~x100, where x100 had just been set to x4 ^ (x26 & x180).
        this.state.x44 = this.state.x42 & ~this.state.x100;
        this.state.x100 = this.state.x42 & ~this.state.x100;
        this.state.x64 = this.state.x4 ^ this.state.x26;
        this.state.x64 = this.state.x42 & ~this.state.x64;
        this.state.x71 = this.state.x26 & this.state.x139;
        this.state.x71 = this.state.x139 ^ this.state.x71;
        this.state.x138 = this.state.x42 & ~this.state.x26;
        this.state.x144 = this.state.x26 & this.state.x4;
        this.state.x144 = this.state.x186 ^ this.state.x144;
        this.state.x144 = this.state.x42 & ~this.state.x144;
        this.state.x168 = this.state.x26 & ~this.state.x180;
        this.state.x168 = this.state.x181 ^ this.state.x168;
        this.state.x138 = this.state.x168 ^ this.state.x138;
        this.state.x148 = this.state.x168 ^ this.state.x148;
        // x124, updated in the x55 group, masks these last terms, as it does x64, x68 and x174
        // below.
        this.state.x148 = this.state.x148 & ~this.state.x124;
        this.state.x168 = this.state.x26 & ~this.state.x4;
        this.state.x168 = this.state.x181 ^ this.state.x168;
        this.state.x168 = this.state.x42 & this.state.x168;
        this.state.x127 = this.state.x26 & this.state.x181;
        this.state.x127 = this.state.x181 ^ this.state.x127;
        this.state.x174 = this.state.x26 & ~this.state.x181;
        this.state.x174 = this.state.x50 ^ this.state.x174;
        this.state.x64 = this.state.x174 ^ this.state.x64;
        this.state.x64 = this.state.x64 & ~this.state.x124;
        // x68 still holds x4 | x50 from the x50 step, so this yields (x26 & ~(x4 | x50)) & ~x42
        // before the x124 OR and the XOR with x138.
        this.state.x68 = this.state.x26 & ~this.state.x68;
        this.state.x68 = this.state.x68 & ~this.state.x42;
        this.state.x68 = this.state.x124 | this.state.x68;
        this.state.x68 = this.state.x138 ^ this.state.x68;
        this.state.x138 = this.state.x26 & this.state.x50;
        this.state.x138 = this.state.x186 ^ this.state.x138;
        this.state.x138 = this.state.x42 & ~this.state.x138;
        this.state.x174 = this.state.x26 & this.state.x4;
        this.state.x174 = this.state.x42 & ~this.state.x174;
        this.state.x174 = this.state.x71 ^ this.state.x174;
        this.state.x174 = this.state.x174 & ~this.state.x124;
        // x177 is rebuilt as x4 ^ (x26 & ~x181) and XORed into x1, which still holds x42 & ~x180
        // computed with the updated x42.
        this.state.x177 = this.state.x26 & ~this.state.x181;
        this.state.x177 = this.state.x4 ^ this.state.x177;
        this.state.x1 = this.state.x177 ^ this.state.x1;
        // Folds x1 into x74, which held x124 | (x50 ^ (x42 & ~x186)). This is the last write of
        // the stage, and the method returns with it and every other updated field left in the
        // state.
        this.state.x74 = this.state.x1 ^ this.state.x74;
    }
}
