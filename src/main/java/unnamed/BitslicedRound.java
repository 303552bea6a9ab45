/*
 * Runs one fixed, straight-line boolean network over the word fields of a CipherState, with no
 * branches, loops, shifts or arithmetic. Only AND, OR, XOR and NOT are used, so bit i of every
 * result depends only on bit i of the words it reads, and each bit position is computed on its
 * own. Fields serve both as persistent words, updated with ^= so their earlier content is kept,
 * and as scratch words that are reassigned many times. As a result, each statement reads whatever
 * the statements above it left, and the order of statements is part of the computation. Nothing
 * here synchronises access to the state, so callers that share one CipherState have to keep calls
 * from overlapping.
 */
package unnamed;

/**
 * One pass of a bitsliced boolean circuit over the words held in the shared
 * {@link CipherState}. The byte buffers passed to {@link #permute} are not
 * touched here; all work happens on the state's words.
 */
final class BitslicedRound implements BitslicedTransform
{
    /**
     * The only object this round reads or writes; permute changes its fields in place, so a later
     * call starts from whatever this call left behind.
     */
    private final CipherState state;

    /**
     * Stores a reference to the given state, not a copy, so permute's writes land in the caller's
     * CipherState; a null state makes the first field access in permute throw
     * NullPointerException.
     */
    private BitslicedRound(CipherState state)
    {
        this.state = state;
    }

    /**
     * The same sequence of operations runs on every call, whatever the word values are. Because
     * fields are overwritten in place, swapping any two statements that touch a common field
     * changes the result.
     */
    @Override
    public final void permute(byte[] input, byte[] output)
    {
        // t160 is combined with t120 and t25 and the result is XORed into t148; t160 is replaced a
        // few statements below, so this value survives only inside t148.
        state.t160 ^= state.t120;
        state.t160 ^= state.t25;
        state.t148 ^= state.t160;
        // t121 becomes (t121 & t25) ^ t150 using t150 as it was on entry; the next statement
        // replaces t150, so these two must stay in this order.
        state.t121 &= state.t25;
        state.t121 ^= state.t150;
        state.t150 = state.t1 ^ state.t55;

        // Uses the t150 just set to t1 ^ t55, not the entry value.
        state.t160 = state.t150 ^ state.t39;

        // (t39 | t150) ^ t150 reduces to t39 & ~t150: with t39=1 and t150=0 the bit is 1, with
        // t150=1 both terms are 1 and cancel, and with t39=0 it is t150 ^ t150 = 0.
        state.t120 = state.t39 | state.t150;
        state.t120 ^= state.t150;
        state.t73 ^= state.t120;
        // Rebuilt because the previous t120 was already changed and consumed by t73; it now
        // becomes ((t39 | t150) & ~t63) ^ t155 and is folded into t145.
        state.t120 = state.t39 | state.t150;
        state.t120 &= ~state.t63;
        state.t120 ^= state.t155;
        state.t145 ^= state.t120;
        // Third use of t120 as scratch: ((((t1 & ~t39) ^ t55) | t63) ^ t138) | t47, then XORed
        // with t73, which still holds the value updated above.
        state.t120 = state.t1 & ~state.t39;
        state.t120 ^= state.t55;
        state.t120 |= state.t63;
        state.t120 ^= state.t138;
        state.t120 |= state.t47;
        state.t120 ^= state.t73;

        // Computes t63 & ~(((t1 ^ t17) & t25) ^ t147) and XORs in t121, using t17 and t147 as they
        // were on entry; the result goes into t99 and from there into t26.
        state.t73 = state.t1 ^ state.t17;
        state.t73 &= state.t25;
        state.t73 ^= state.t147;
        state.t73 = state.t63 & ~state.t73;
        state.t73 ^= state.t121;
        state.t99 ^= state.t73;
        state.t26 ^= state.t99;
        // After t26 takes in t99, both t99 and t73 are reused and rebuilt from the new t26, as t26
        // & ~t42 and t42 | t26.
        state.t99 = state.t26 & ~state.t42;
        state.t73 = state.t42 | state.t26;
        // t147 = t55 & t1 is read several times in the statements below and is not reassigned
        // until it is redefined from its own value further down.
        state.t147 = state.t55 & state.t1;
        state.t138 = state.t147 & state.t63;
        state.t138 ^= state.t141;
        state.t138 &= ~state.t47;
        state.t135 ^= state.t147;
        state.t70 ^= state.t135;
        state.t70 |= state.t47;
        state.t135 = state.t147 & ~state.t39;
        state.t135 ^= state.t150;
        state.t135 |= state.t63;
        state.t135 ^= state.t160;
        state.t85 ^= state.t135;
        state.t85 |= state.t31;
        state.t85 ^= state.t72;
        state.t58 ^= state.t85;

        // t85 and t72 are rebuilt from t58 after t58 has taken in the old t85, so the earlier
        // meanings of t85 and t72 are gone from here on.
        state.t85 = state.t42 & ~state.t58;
        state.t72 = state.t26 & ~state.t58;
        state.t135 = state.t39 | state.t147;
        state.t135 ^= state.t91;
        // (t147 & ~t39) ^ t147 equals t147 & t39: when t39 is 1 the left term is 0 and t147 passes
        // through, and when t39 is 0 both terms are t147 and cancel.
        state.t91 = state.t147 & ~state.t39;
        state.t91 ^= state.t147;
        state.t150 = state.t91 & ~state.t63;
        state.t150 ^= state.t89;
        state.t138 ^= state.t150;
        state.t138 |= state.t31;
        state.t138 ^= state.t120;
        state.t60 ^= state.t138;

        // Reads the t60 just updated; from here to the t30 update, t6, t14, t38 and the new t60
        // fill many scratch words.
        state.t138 = state.t6 & state.t60;

        // t120 becomes (t6 & ~t60 & t14) ^ t60.
        state.t120 = state.t6 & ~state.t60;
        state.t120 &= state.t14;
        state.t120 ^= state.t60;

        state.t111 ^= state.t60;

        // t89 and t150 both start as t6 & t60 & ~t38; t89 is kept as is, while t150 is folded into
        // t161 and then reshaped with t14 and t60.
        state.t150 = state.t60 & ~state.t38;
        state.t89 = state.t6 & state.t150;
        state.t150 = state.t6 & state.t150;
        state.t150 ^= state.t60;
        state.t161 ^= state.t150;
        state.t150 &= ~state.t14;
        state.t150 ^= state.t60;
        // t141 ^ (t6 & t141) simplifies to t141 & ~t6, where t141 is t38 & ~t60; the result is
        // then masked by ~t14.
        state.t141 = state.t38 & ~state.t60;
        state.t155 = state.t6 & state.t141;
        state.t155 = state.t141 ^ state.t155;
        state.t155 &= ~state.t14;
        // t141 is rewritten three times in a row: t6 & t38 & ~t60, then t14 & ~that, then XORed
        // with t111, which at this point holds its value after t111 ^= t60.
        state.t141 = state.t6 & state.t141;
        state.t141 = state.t14 & ~state.t141;
        state.t141 = state.t111 ^ state.t141;
        // t111 now becomes t38 | t60, and t106, t138 and t132 below are built from it; (t38 | t60)
        // & ~t60 in the t132 line reduces to t38 & ~t60.
        state.t111 = state.t38 | state.t60;
        state.t106 = state.t6 & ~state.t111;
        state.t138 = state.t111 ^ state.t138;
        state.t138 = state.t14 & ~state.t138;
        state.t132 = state.t111 & ~state.t60;
        state.t132 = state.t6 & ~state.t132;
        state.t132 = state.t111 ^ state.t132;
        // t111 changes meaning again, to t38 & t60, and keeps it until it is masked by ~t30
        // further down; t108 = t60 & ~t111 therefore equals t60 & ~t38.
        state.t111 = state.t38 & state.t60;
        state.t97 = state.t111 ^ state.t6;
        state.t97 |= state.t14;
        state.t108 = state.t60 & ~state.t111;
        state.t110 = state.t6 & ~state.t108;
        state.t66 = state.t110 & state.t14;
        state.t110 |= state.t14;
        state.t110 ^= state.t159;
        state.t108 = state.t6 & ~state.t108;
        state.t108 ^= state.t111;
        state.t97 ^= state.t108;
        // Reads t92 and t159 as they were on entry; t159 is overwritten with t38 ^ t60 a few lines
        // below, so that overwrite has to come after this read.
        state.t92 = state.t111 ^ state.t92;
        state.t92 &= state.t14;
        state.t92 ^= state.t159;
        state.t159 = state.t38 ^ state.t60;
        state.t136 = state.t6 & ~state.t159;
        state.t136 ^= state.t111;
        state.t138 ^= state.t136;
        state.t159 ^= state.t6;
        state.t66 ^= state.t159;
        // Here t91 is the t147 & t39 value built above and t145 is the word that took in the t120
        // chain; the combined result reaches t10 only through t157.
        state.t157 ^= state.t91;
        state.t157 |= state.t47;
        state.t157 ^= state.t109;
        state.t157 &= ~state.t31;
        state.t157 ^= state.t145;
        state.t10 ^= state.t157;
        // t147 still holds t55 & t1, so t55 & ~t147 reduces to t55 & ~t1 before it is ORed with
        // t39.
        state.t147 = state.t55 & ~state.t147;
        state.t147 |= state.t39;
        state.t147 ^= state.t154;
        state.t154 = state.t63 & ~state.t147;
        state.t154 ^= state.t160;
        state.t64 ^= state.t154;
        state.t147 &= ~state.t63;
        state.t147 ^= state.t135;
        state.t70 ^= state.t147;
        state.t70 &= ~state.t31;
        state.t70 ^= state.t64;
        state.t8 ^= state.t70;

        // Scratch words take the same two products of t8 and t32: t70 and t145 get t8 & ~t32, and
        // t64, t154 and t157 get t8 & t32. They are changed in different ways later, so each keeps
        // its own copy.
        state.t70 = state.t8 & ~state.t32;
        state.t64 = state.t8 & state.t32;
        state.t147 = state.t64 & ~state.t24;
        state.t135 = state.t64 & ~state.t24;
        state.t154 = state.t8 & state.t32;
        // (t8 & ~t32) ^ t32 equals t8 | t32: a set t32 bit gives 0 ^ 1 = 1, and a clear one passes
        // t8 through.
        state.t160 = state.t8 & ~state.t32;
        state.t160 ^= state.t32;
        state.t157 = state.t8 & state.t32;
        state.t145 = state.t8 & ~state.t32;

        // t109 = t9 & ~t1 uses the entry t9 and is read again when it is folded into t67, before
        // t109 is reassigned.
        state.t109 = state.t9 & ~state.t1;
        state.t126 ^= state.t109;
        state.t126 &= ~state.t63;
        state.t126 ^= state.t121;
        state.t151 ^= state.t126;
        // After t30 takes in this chain, it masks words prepared in the t60 block: t89, t132 and
        // t155 are each ORed with t30 before being closed off with another word.
        state.t30 ^= state.t151;

        state.t89 |= state.t30;
        state.t89 ^= state.t120;

        state.t132 |= state.t30;
        state.t132 ^= state.t108;

        state.t155 |= state.t30;
        state.t155 ^= state.t97;

        state.t143 ^= state.t30;

        // t97 = t0 | t30, so t97 & ~t30 leaves t0 & ~t30.
        state.t97 = state.t0 | state.t30;

        state.t108 = state.t97 & ~state.t30;

        state.t120 = state.t54 & ~state.t108;
        state.t120 = state.t0 ^ state.t120;

        // t97 ^ (t54 & ~t97) equals t97 | t54, that is t0 | t30 | t54; t126 keeps the bare t54 &
        // ~t97 term.
        state.t151 = state.t54 & ~state.t97;
        state.t151 = state.t97 ^ state.t151;

        state.t126 = state.t54 & ~state.t97;

        // t121 = t0 & t30; t91, t159 and t136 are all derived from t54 & t121, with t91 then XORed
        // with t0 and t136 with t30.
        state.t121 = state.t0 & state.t30;
        state.t91 = state.t54 & state.t121;
        state.t91 = state.t0 ^ state.t91;

        state.t159 = state.t54 & state.t121;

        state.t136 = state.t54 & state.t121;
        state.t136 = state.t30 ^ state.t136;

        // t81 = t0 & ~t30, and t119, t87, t96, t163 and finally t81 itself all start as t54 & t81;
        // t81 is overwritten last, so every other read of its value must come before that.
        state.t81 = state.t0 & ~state.t30;
        state.t126 = state.t81 ^ state.t126;

        state.t119 = state.t54 & state.t81;

        state.t77 = state.t81 ^ state.t54;

        state.t87 = state.t54 & state.t81;
        state.t87 = state.t30 ^ state.t87;

        state.t96 = state.t54 & state.t81;

        state.t163 = state.t54 & state.t81;
        state.t163 = state.t121 ^ state.t163;

        state.t81 = state.t54 & state.t81;

        // t111 still holds t38 & t60 here; masking with ~t30 and XORing in t106, which is t6 &
        // ~(t38 | t60), gives its new value.
        state.t111 &= ~state.t30;
        state.t111 = state.t106 ^ state.t111;

        state.t106 = state.t54 & state.t30;
        state.t106 = state.t121 ^ state.t106;

        // t164 = t30 & ~t0 feeds t119 first and only then is multiplied by t54, so these two
        // statements cannot swap.
        state.t164 = state.t30 & ~state.t0;
        state.t119 = state.t164 ^ state.t119;
        state.t164 = state.t54 & state.t164;

        state.t138 |= state.t30;
        state.t138 = state.t141 ^ state.t138;

        state.t141 = state.t54 & state.t30;
        state.t141 = state.t0 ^ state.t141;

        state.t161 &= ~state.t30;
        state.t161 = state.t92 ^ state.t161;

        state.t110 &= ~state.t30;
        state.t110 = state.t66 ^ state.t110;

        // t66 = t0 ^ t30 is read by t92, t164 and t96 before it is replaced by t0 ^ (t54 & ~t66).
        state.t66 = state.t0 ^ state.t30;
        state.t92 = state.t54 & ~state.t66;
        state.t164 = state.t66 ^ state.t164;
        state.t96 = state.t66 ^ state.t96;
        state.t66 = state.t54 & ~state.t66;
        state.t66 = state.t0 ^ state.t66;
        state.t150 &= ~state.t30;
        state.t150 = state.t83 ^ state.t150;
        // t109 still holds t9 & ~t1; it is chained through t67 and t122 into t95, which is masked
        // by t33, XORed with t13 and folded into t40.
        state.t67 = state.t109 ^ state.t67;
        state.t122 = state.t67 ^ state.t122;
        state.t95 = state.t122 ^ state.t95;
        state.t95 = state.t33 & ~state.t95;

        state.t95 ^= state.t13;

        state.t40 ^= state.t95;

        // t95 and t13 both start as t24 & ~t40, and t122 and t67 both start as t40 | t24; each
        // pair is changed differently further down.
        state.t95 = state.t24 & ~state.t40;
        state.t13 = state.t24 & ~state.t40;
        state.t122 = state.t40 | state.t24;

        state.t67 = state.t40 | state.t24;

        // (t17 | t1) ^ t1 equals t17 & ~t1, using t17 as it was on entry.
        state.t109 = state.t17 | state.t1;
        state.t109 ^= state.t1;
        state.t109 &= state.t25;
        state.t109 ^= state.t156;
        state.t90 ^= state.t109;
        state.t90 = state.t33 & ~state.t90;
        state.t90 ^= state.t148;
        state.t12 ^= state.t90;

        // Uses t2 before t2 takes in t74 further down; the reads of t2 after that update see the
        // new value.
        state.t104 &= ~state.t2;
        state.t104 ^= state.t139;

        state.t80 ^= state.t104;
        state.t80 |= state.t56;
        state.t80 ^= state.t124;

        // After t37 is updated, many words follow x = (t37 & x) ^ y or x = (t37 & ~x) ^ y. For
        // each bit, a clear t37 gives y in both forms, and a set t37 gives x ^ y or ~x ^ y, so t37
        // chooses between y and a mix of x and y.
        state.t37 ^= state.t80;

        // Reads the old t18 before the next statement replaces it with ((t37 & t75) ^ t65) | t130.
        state.t68 &= state.t37;
        state.t68 ^= state.t18;
        state.t68 |= state.t61;
        state.t18 = state.t37 & state.t75;
        state.t18 = state.t65 ^ state.t18;
        state.t18 |= state.t130;

        state.t140 &= state.t37;
        state.t140 ^= state.t94;

        state.t78 = state.t37 & ~state.t78;
        state.t78 ^= state.t128;

        state.t74 &= state.t37;
        state.t74 ^= state.t76;
        state.t74 |= state.t61;

        state.t76 = state.t37 & ~state.t118;
        state.t76 = state.t79 ^ state.t76;

        state.t18 = state.t76 ^ state.t18;

        state.t75 &= state.t37;
        state.t75 ^= state.t144;
        state.t75 |= state.t130;

        state.t125 &= state.t37;
        state.t125 ^= state.t71;
        state.t125 &= ~state.t61;

        state.t84 = state.t37 & ~state.t84;
        state.t84 ^= state.t69;

        state.t68 ^= state.t84;
        // t16 takes in t68 and, with t8, t32, t24 and t0, drives the block that follows.
        state.t16 ^= state.t68;

        // t68 = t32 & t16, so t32 & ~t68 is t32 & ~t16, and t84 becomes t68 ^ (t8 & ~(t32 &
        // ~t16)).
        state.t68 = state.t32 & state.t16;
        state.t157 ^= state.t68;
        state.t157 |= state.t24;
        state.t84 = state.t32 & ~state.t68;
        state.t84 = state.t8 & ~state.t84;
        state.t84 = state.t68 ^ state.t84;

        state.t69 = state.t8 & state.t68;
        state.t71 = state.t8 & state.t16;
        state.t144 = state.t71 & ~state.t24;
        state.t144 = state.t160 ^ state.t144;
        state.t71 |= state.t24;
        state.t76 = state.t32 & ~state.t16;
        state.t76 = state.t76 ^ state.t8;
        state.t135 = state.t76 ^ state.t135;
        state.t135 &= ~state.t0;
        state.t79 = state.t16 & ~state.t32;
        state.t128 = state.t8 & state.t79;
        state.t128 = state.t68 ^ state.t128;
        state.t128 |= state.t24;
        state.t128 = state.t84 ^ state.t128;
        state.t154 = state.t79 ^ state.t154;
        state.t84 = state.t154 & ~state.t24;
        state.t84 = state.t70 ^ state.t84;
        state.t84 &= ~state.t0;
        state.t84 = state.t144 ^ state.t84;
        state.t154 = state.t24 & ~state.t154;
        state.t154 = state.t70 ^ state.t154;
        state.t154 |= state.t0;
        state.t144 = state.t79 & ~state.t0;
        state.t79 = state.t79 | state.t24;
        // t68 is redefined as t16 | t32, so t94 = t68 & ~t32 equals t16 & ~t32.
        state.t68 = state.t16 | state.t32;
        state.t94 = state.t68 ^ state.t8;
        state.t157 = state.t94 ^ state.t157;
        state.t94 = state.t68 & ~state.t32;
        state.t145 = state.t94 ^ state.t145;
        state.t65 = state.t145 | state.t24;
        state.t65 = state.t64 ^ state.t65;
        state.t65 &= ~state.t0;
        state.t145 |= state.t24;
        state.t145 = state.t76 ^ state.t145;
        state.t154 = state.t145 ^ state.t154;
        state.t145 = state.t8 & ~state.t68;
        state.t145 = state.t68 ^ state.t145;
        state.t145 = state.t24 & ~state.t145;
        state.t145 = state.t160 ^ state.t145;
        state.t144 = state.t145 ^ state.t144;
        // t145 changes role to t16 ^ t32, and t160, t71, t147 and t69 below all build on it.
        state.t145 = state.t16 ^ state.t32;
        state.t160 = state.t8 & state.t145;
        state.t160 = state.t94 ^ state.t160;
        state.t79 = state.t160 ^ state.t79;
        state.t79 &= ~state.t0;
        state.t79 = state.t128 ^ state.t79;
        state.t71 = state.t145 ^ state.t71;
        state.t135 = state.t71 ^ state.t135;

        state.t147 = state.t145 ^ state.t147;
        state.t147 = state.t0 | state.t147;
        state.t147 = state.t157 ^ state.t147;

        state.t69 = state.t145 ^ state.t69;
        state.t69 = state.t24 & state.t69;
        state.t69 = state.t70 ^ state.t69;
        state.t65 = state.t69 ^ state.t65;

        state.t115 = state.t37 & state.t115;
        state.t115 = state.t131 ^ state.t115;

        state.t75 = state.t115 ^ state.t75;

        state.t118 = state.t37 & ~state.t118;
        state.t118 = state.t133 ^ state.t118;

        state.t118 |= state.t130;

        state.t107 = state.t37 & ~state.t107;
        state.t107 = state.t114 ^ state.t107;
        state.t107 &= ~state.t61;
        state.t107 = state.t78 ^ state.t107;

        // After t22 takes in t107, it gates four words prepared earlier, each of which is then
        // folded into one of t29, t33, t51 and t55.
        state.t22 ^= state.t107;

        state.t111 = state.t22 & ~state.t111;
        state.t111 = state.t110 ^ state.t111;

        state.t29 ^= state.t111;

        state.t89 &= state.t22;
        state.t89 ^= state.t150;

        state.t33 ^= state.t89;

        state.t132 = state.t22 & ~state.t132;
        state.t132 ^= state.t138;

        state.t51 ^= state.t132;

        state.t161 = state.t22 & ~state.t161;
        state.t161 ^= state.t155;

        state.t55 ^= state.t161;

        state.t117 = state.t37 & ~state.t117;
        state.t117 = state.t142 ^ state.t117;
        state.t118 = state.t117 ^ state.t118;

        // t118 now holds the combined gated chain; (t59 & t118) ^ t75 is folded into t62, which
        // then selects among the t0/t30/t54 words.
        state.t117 = state.t59 & state.t118;
        state.t117 = state.t75 ^ state.t117;

        state.t62 ^= state.t117;

        // With t62 set, words from the t0/t30/t54 block are masked by t62 or ~t62, combined,
        // further masked by t38 and t46, and folded into t11, t9, t27, t41 and t61.
        state.t117 = state.t163 & ~state.t62;
        state.t117 = state.t66 ^ state.t117;
        state.t117 = state.t38 & ~state.t117;

        state.t66 = state.t120 & ~state.t62;
        state.t66 = state.t136 ^ state.t66;

        state.t97 &= ~state.t62;
        state.t97 = state.t91 ^ state.t97;
        state.t97 = state.t38 & ~state.t97;

        state.t87 &= ~state.t62;
        state.t87 = state.t120 ^ state.t87;

        state.t91 = state.t62 & ~state.t119;
        state.t91 = state.t121 ^ state.t91;

        state.t151 &= ~state.t62;
        state.t151 = state.t30 ^ state.t151;

        state.t97 = state.t151 ^ state.t97;
        state.t97 |= state.t46;

        state.t151 = state.t120 & ~state.t62;
        state.t151 = state.t163 ^ state.t151;
        state.t151 &= state.t38;

        state.t141 |= state.t62;
        state.t141 = state.t77 ^ state.t141;

        state.t151 = state.t141 ^ state.t151;

        state.t97 = state.t151 ^ state.t97;

        state.t11 ^= state.t97;

        state.t65 &= ~state.t62;
        state.t65 = state.t154 ^ state.t65;

        state.t31 ^= state.t65;

        // After t31 takes in t65, these lines rebuild the basic functions of t31 and t55: t97 =
        // t31 & ~t55, t151 = t31 & t55, t141 = t55 & ~t31, t77 = t31 & ~t55, t136 = t31 ^ t55 and
        // t142 = t55 & ~t31.
        state.t65 = state.t31 | state.t55;

        state.t97 = state.t65 & ~state.t55;

        state.t151 = state.t55 & state.t31;

        state.t141 = state.t55 & ~state.t151;
        state.t77 = state.t31 & ~state.t55;
        state.t136 = state.t31 ^ state.t55;
        state.t142 = state.t55 & ~state.t31;

        state.t96 &= ~state.t62;
        state.t96 = state.t108 ^ state.t96;

        state.t108 = state.t62 | state.t164;
        state.t108 = state.t126 ^ state.t108;
        state.t108 = state.t38 & ~state.t108;

        state.t108 = state.t87 ^ state.t108;

        state.t84 = state.t62 | state.t84;
        state.t84 = state.t135 ^ state.t84;
        state.t84 ^= state.t130;

        state.t135 = state.t62 & ~state.t0;
        state.t135 = state.t163 ^ state.t135;
        state.t135 &= state.t38;
        state.t135 = state.t91 ^ state.t135;
        state.t135 |= state.t46;
        state.t135 = state.t108 ^ state.t135;

        // Same effect as t9 ^= t135; the earlier read of t9 in the t109 line used its entry value.
        state.t9 = state.t135 ^ state.t9;

        state.t159 &= ~state.t62;
        state.t159 = state.t81 ^ state.t159;
        state.t159 = state.t38 & ~state.t159;
        state.t159 = state.t66 ^ state.t159;

        state.t106 = state.t62 | state.t106;
        state.t106 = state.t119 ^ state.t106;

        state.t117 = state.t106 ^ state.t117;

        state.t79 = state.t62 & ~state.t79;
        state.t79 = state.t154 ^ state.t79;

        state.t27 = state.t79 ^ state.t27;

        state.t79 = state.t0 & ~state.t62;
        state.t79 = state.t143 ^ state.t79;

        state.t79 = state.t38 & ~state.t79;
        state.t144 &= ~state.t62;
        state.t144 = state.t147 ^ state.t144;
        state.t41 ^= state.t144;
        // Reads t41 after it took in t144; t144, t147, t154, t119 and t66 all start as t33 & t41,
        // and t106 becomes t41 ^ (t33 & ~t41), that is t33 | t41.
        state.t144 = state.t33 & state.t41;
        state.t147 = state.t33 & state.t41;
        state.t143 = state.t33 & ~state.t41;
        state.t154 = state.t33 & state.t41;
        state.t106 = state.t33 & ~state.t41;
        state.t106 = state.t41 ^ state.t106;
        state.t119 = state.t33 & state.t41;
        state.t66 = state.t33 & state.t41;
        state.t120 = state.t62 | state.t120;
        state.t120 = state.t92 ^ state.t120;
        state.t79 = state.t120 ^ state.t79;
        state.t79 &= ~state.t46;
        state.t79 = state.t159 ^ state.t79;
        // t61 takes in t79, and t79 is then reused as t61 ^ t31 with the new t61; it is later
        // masked by ~t23.
        state.t61 = state.t79 ^ state.t61;
        state.t79 = state.t61 ^ state.t31;

        state.t121 = state.t62 | state.t121;
        state.t121 = state.t164 ^ state.t121;
        state.t121 = state.t38 & ~state.t121;
        state.t121 = state.t96 ^ state.t121;
        state.t121 |= state.t46;
        state.t121 = state.t117 ^ state.t121;
        // t121 ends up as the result of the t117/t96 chain XORed with t59, and is used from here
        // on as a mask in the t43 block.
        state.t121 = state.t121 ^ state.t59;
        state.t118 |= state.t59;
        state.t118 = state.t75 ^ state.t118;
        state.t52 ^= state.t118;

        // t118 = t52 ^ (t36 & ~(t28 | t52)); t75 = t52 & ~t28, so t117 = t52 & ~t75 equals t52 &
        // t28.
        state.t118 = state.t28 | state.t52;
        state.t118 = state.t36 & ~state.t118;
        state.t118 = state.t52 ^ state.t118;
        state.t75 = state.t52 & ~state.t28;
        state.t117 = state.t52 & ~state.t75;
        state.t96 = state.t44 | state.t117;
        state.t164 = state.t36 & state.t75;

        state.t164 = state.t75 ^ state.t164;
        state.t152 = state.t75 ^ state.t152;
        state.t152 &= ~state.t44;
        state.t152 = state.t123 ^ state.t152;
        state.t152 &= state.t6;
        state.t159 = state.t36 & state.t75;
        state.t129 = state.t75 ^ state.t129;
        state.t152 = state.t129 ^ state.t152;
        state.t152 &= ~state.t60;
        state.t129 = state.t36 & ~state.t52;
        state.t102 ^= state.t52;
        state.t102 &= ~state.t44;
        state.t102 ^= state.t52;
        state.t102 &= state.t6;
        state.t102 = state.t118 ^ state.t102;
        state.t102 |= state.t60;
        state.t118 = state.t52 & ~state.t44;
        state.t118 = state.t164 ^ state.t118;
        state.t118 &= state.t6;
        state.t118 = state.t112 ^ state.t118;
        state.t118 |= state.t60;
        state.t112 = state.t28 & ~state.t52;
        state.t120 = state.t36 & ~state.t112;
        state.t120 ^= state.t52;
        state.t120 |= state.t44;
        state.t120 = state.t159 ^ state.t120;
        state.t120 &= state.t6;

        state.t159 = state.t36 & ~state.t112;
        state.t159 &= ~state.t44;
        state.t92 = state.t112 & ~state.t44;
        state.t112 = state.t36 & state.t112;
        state.t112 = state.t28 ^ state.t112;
        state.t112 &= state.t44;
        state.t112 = state.t6 & ~state.t112;
        state.t81 = state.t28 & state.t52;
        state.t135 = state.t36 & state.t81;
        state.t135 ^= state.t52;
        state.t135 &= ~state.t44;
        state.t135 = state.t164 ^ state.t135;
        state.t135 = state.t6 & ~state.t135;
        state.t81 ^= state.t36;
        state.t81 &= state.t44;
        state.t81 = state.t123 ^ state.t81;
        state.t81 &= state.t6;
        state.t123 = state.t28 ^ state.t52;
        state.t164 = state.t36 & ~state.t123;
        state.t164 = state.t117 ^ state.t164;
        state.t96 = state.t164 ^ state.t96;
        state.t81 = state.t96 ^ state.t81;
        state.t96 = state.t123 ^ state.t36;
        state.t164 = state.t96 ^ state.t44;
        state.t112 = state.t164 ^ state.t112;
        state.t102 = state.t112 ^ state.t102;
        // t3 takes in t102, and t102 is then overwritten with t3 & t33, so the update must come
        // first.
        state.t3 ^= state.t102;

        // t106 still holds t33 | t41, so this leaves (t33 | t41) & ~t3.
        state.t106 &= ~state.t3;

        state.t102 = state.t3 & state.t33;

        state.t129 = state.t123 ^ state.t129;
        state.t159 = state.t129 ^ state.t159;
        state.t135 = state.t159 ^ state.t135;
        state.t118 = state.t135 ^ state.t118;
        state.t5 ^= state.t118;
        // With t5 updated, t118, t135, t159, t129, t112 and t164 hold t5 ^ t51, t5 | t51, t5 &
        // ~t51 (twice), t5 & t51 and t51 & ~t5; the t43 block reads several of them.
        state.t118 = state.t5 ^ state.t51;
        state.t135 = state.t5 | state.t51;
        state.t159 = state.t135 & ~state.t51;
        state.t129 = state.t5 & ~state.t51;
        state.t112 = state.t51 & state.t5;
        state.t164 = state.t51 & ~state.t112;
        state.t117 = state.t36 & state.t123;
        state.t117 = state.t75 ^ state.t117;
        state.t92 = state.t117 ^ state.t92;
        state.t117 = state.t6 & state.t92;
        state.t117 = state.t92 ^ state.t117;
        state.t117 |= state.t60;
        state.t117 = state.t81 ^ state.t117;
        state.t23 ^= state.t117;

        state.t79 &= ~state.t23;
        state.t117 = state.t36 & ~state.t123;
        state.t117 = state.t123 ^ state.t117;
        state.t117 = state.t44 | state.t117;
        state.t117 = state.t96 ^ state.t117;
        state.t120 = state.t117 ^ state.t120;
        state.t152 = state.t120 ^ state.t152;
        // t17 takes in t152 here; the reads near the top used its entry value.
        state.t17 ^= state.t152;
        // Same t37 gating as above, (t37 & ~t127) ^ t82, then XORed with t125 (masked earlier by
        // ~t61) and folded into t4.
        state.t127 = state.t37 & ~state.t127;

        state.t127 = state.t82 ^ state.t127;
        state.t125 = state.t127 ^ state.t125;
        state.t4 ^= state.t125;
        // t149 is rebuilt from its own earlier value as ((t149 | t4) ^ t153), using the new t4,
        // and then masked by t12.
        state.t149 |= state.t4;
        state.t149 ^= state.t153;
        state.t149 = state.t12 & ~state.t149;

        // t153 = t26 & t4, so t125 = t4 & ~t153 is t4 & ~t26; t127, t82 and t152 are built from
        // these two words.
        state.t153 = state.t26 & state.t4;
        state.t125 = state.t4 & ~state.t153;
        state.t127 = state.t42 | state.t125;
        state.t127 = state.t153 ^ state.t127;
        state.t82 = state.t58 | state.t127;
        state.t152 = state.t58 | state.t125;
        state.t73 = state.t125 ^ state.t73;
        state.t125 ^= state.t42;
        state.t120 = state.t42 | state.t153;
        state.t120 = state.t4 ^ state.t120;
        state.t99 = state.t153 ^ state.t99;
        state.t99 |= state.t58;
        state.t99 = state.t120 ^ state.t99;
        // t153 ^ (t42 | t153) equals t42 & ~t153, which is then ORed with t58.
        state.t120 = state.t42 | state.t153;
        state.t120 = state.t153 ^ state.t120;
        state.t120 |= state.t58;
        state.t117 = state.t42 | state.t153;
        state.t96 = state.t101 & state.t4;
        state.t96 = state.t158 ^ state.t96;
        state.t96 = state.t12 & ~state.t96;
        state.t123 = state.t4 & ~state.t42;
        state.t81 = state.t58 | state.t123;
        state.t81 = state.t125 ^ state.t81;
        state.t101 &= ~state.t4;
        state.t101 = state.t137 ^ state.t101;
        state.t149 = state.t101 ^ state.t149;
        state.t158 |= state.t4;
        state.t158 = state.t116 ^ state.t158;
        state.t116 = state.t26 & ~state.t4;
        state.t103 |= state.t4;
        state.t103 = state.t146 ^ state.t103;
        state.t96 = state.t103 ^ state.t96;
        state.t134 &= state.t4;
        state.t134 = state.t137 ^ state.t134;
        state.t137 = state.t26 ^ state.t4;
        state.t117 = state.t137 ^ state.t117;
        state.t117 &= ~state.t58;
        state.t103 = state.t137 & ~state.t42;
        state.t101 = state.t42 | state.t137;
        state.t101 = state.t116 ^ state.t101;
        state.t72 = state.t101 ^ state.t72;
        state.t101 = state.t137 & ~state.t42;
        state.t101 = state.t26 ^ state.t101;
        state.t98 &= ~state.t4;
        state.t98 = state.t146 ^ state.t98;
        state.t98 &= state.t12;
        state.t98 = state.t158 ^ state.t98;
        state.t158 = state.t58 & ~state.t98;
        state.t158 = state.t149 ^ state.t158;
        // t63 changes here; later reads of t63, as in the t39 block, see the new value, while the
        // reads near the top used the entry value.
        state.t63 ^= state.t158;
        state.t98 &= ~state.t58;
        state.t98 = state.t149 ^ state.t98;
        state.t53 ^= state.t98;
        // t98, t149 and t158 all start as t53 | t29, and t158 then becomes (t53 | t29) ^ t29, that
        // is t53 & ~t29.
        state.t98 = state.t53 | state.t29;
        state.t149 = state.t53 | state.t29;
        state.t158 = state.t53 | state.t29;
        state.t158 = state.t29 ^ state.t158;
        state.t146 = state.t29 ^ state.t53;
        state.t100 &= ~state.t4;
        state.t100 = state.t162 ^ state.t100;
        state.t100 &= state.t12;
        state.t100 = state.t134 ^ state.t100;
        state.t134 = state.t58 | state.t100;
        state.t134 = state.t96 ^ state.t134;
        state.t35 ^= state.t134;
        // t134 = t3 & ~t35, so t162 = t3 & ~t134 equals t3 & t35, the same as t116; t92 = t3 |
        // t125 equals t3 | t35.
        state.t134 = state.t3 & ~state.t35;
        state.t162 = state.t3 & ~state.t134;
        state.t116 = state.t35 & state.t3;
        state.t125 = state.t35 & ~state.t3;
        state.t92 = state.t3 | state.t125;
        state.t75 = state.t125 & state.t11;
        state.t108 = state.t125 & state.t11;
        state.t91 = state.t35 ^ state.t3;
        state.t163 = state.t35 | state.t3;
        state.t87 = state.t11 & ~state.t163;
        state.t126 = state.t11 & ~state.t163;
        state.t161 = state.t163 & state.t11;
        state.t100 &= state.t58;
        state.t100 = state.t96 ^ state.t100;
        state.t49 ^= state.t100;
        state.t100 = state.t4 & ~state.t42;
        state.t100 = state.t137 ^ state.t100;
        state.t120 = state.t100 ^ state.t120;
        state.t100 = state.t4 & ~state.t26;
        state.t96 = state.t100 & ~state.t42;
        state.t96 = state.t153 ^ state.t96;
        state.t155 = state.t100 & ~state.t42;
        state.t155 = state.t100 ^ state.t155;
        state.t117 = state.t155 ^ state.t117;
        state.t100 &= ~state.t42;
        state.t100 = state.t137 ^ state.t100;
        state.t82 = state.t100 ^ state.t82;
        state.t100 = state.t4 & ~state.t42;
        state.t100 = state.t153 ^ state.t100;
        state.t100 &= ~state.t58;
        // t153 is redefined from t26 & t4 to t4 | t26; every read above used the old meaning and
        // every read below uses the new one.
        state.t153 = state.t4 | state.t26;
        state.t100 = state.t153 ^ state.t100;
        state.t137 = state.t153 & ~state.t42;
        state.t137 = state.t153 ^ state.t137;
        state.t137 &= state.t58;
        state.t137 = state.t123 ^ state.t137;
        state.t123 = state.t42 | state.t153;
        state.t123 = state.t153 ^ state.t123;
        state.t155 = state.t58 | state.t123;
        state.t155 = state.t127 ^ state.t155;
        state.t152 = state.t123 ^ state.t152;
        state.t127 = state.t123 & state.t58;
        // (t4 | t26) & ~t4 is t26 & ~t4.
        state.t132 = state.t153 & ~state.t4;
        state.t85 = state.t132 ^ state.t85;
        state.t127 = state.t132 ^ state.t127;
        state.t132 |= state.t58;
        state.t132 = state.t123 ^ state.t132;
        state.t103 = state.t153 ^ state.t103;
        state.t103 |= state.t58;
        state.t103 = state.t73 ^ state.t103;
        // Another t37 gate, (t37 & ~t93) ^ t88, combined with t74 and folded into t2.
        state.t93 = state.t37 & ~state.t93;
        state.t93 = state.t88 ^ state.t93;
        state.t74 = state.t93 ^ state.t74;
        // t2 takes in t74; the statements below use this new t2, together with t24, t40 and t32,
        // to fill many scratch words.
        state.t2 ^= state.t74;
        state.t74 = state.t26 & ~state.t2;
        state.t74 = state.t2 ^ state.t74;
        state.t93 = state.t2 & ~state.t40;
        state.t88 = state.t2 ^ state.t40;
        state.t73 = state.t2 & ~state.t24;
        state.t153 = state.t73 & ~state.t40;
        state.t122 = state.t73 ^ state.t122;
        state.t122 = state.t32 & ~state.t122;
        state.t73 = state.t2 & ~state.t10;
        state.t123 = state.t40 | state.t2;
        state.t138 = state.t24 & state.t2;
        state.t89 = state.t138 & ~state.t40;
        state.t153 = state.t138 ^ state.t153;
        state.t153 |= state.t32;
        state.t123 = state.t138 ^ state.t123;
        state.t123 ^= state.t32;
        state.t150 = state.t2 & ~state.t138;
        state.t111 = state.t40 | state.t150;
        state.t110 = state.t111 & ~state.t32;
        state.t111 |= state.t32;
        state.t93 = state.t150 ^ state.t93;
        state.t107 = state.t138 & ~state.t32;
        state.t78 = state.t2 & ~state.t32;
        state.t114 = state.t24 & ~state.t2;
        state.t115 = state.t114 & ~state.t40;
        state.t131 = state.t114 & ~state.t40;
        state.t131 = state.t2 ^ state.t131;
        state.t131 &= state.t32;
        state.t131 = state.t150 ^ state.t131;
        state.t95 = state.t114 ^ state.t95;
        state.t95 &= ~state.t32;
        state.t114 = state.t24 | state.t2;
        state.t115 = state.t114 ^ state.t115;
        state.t78 = state.t115 ^ state.t78;
        state.t115 = state.t40 | state.t114;
        state.t115 = state.t138 ^ state.t115;
        state.t115 |= state.t32;
        state.t115 = state.t114 ^ state.t115;
        state.t114 = state.t40 | state.t114;
        state.t122 = state.t114 ^ state.t122;
        state.t107 = state.t114 ^ state.t107;
        state.t114 |= state.t32;
        state.t138 = state.t2 & ~state.t40;
        state.t69 = state.t138 & ~state.t32;
        state.t69 = state.t88 ^ state.t69;
        // t88 = t24 ^ t2; t70 and t145 both start from t40 | t88 before going separate ways.
        state.t88 = state.t24 ^ state.t2;
        state.t70 = state.t40 | state.t88;
        state.t70 |= state.t32;
        state.t145 = state.t40 | state.t88;
        state.t145 = state.t2 ^ state.t145;
        state.t70 = state.t145 ^ state.t70;
        state.t13 = state.t88 ^ state.t13;
        state.t114 = state.t13 ^ state.t114;
        state.t13 = state.t88 & ~state.t40;
        state.t13 &= state.t32;
        state.t13 = state.t138 ^ state.t13;
        state.t67 = state.t88 ^ state.t67;
        state.t95 = state.t67 ^ state.t95;
        state.t89 = state.t88 ^ state.t89;
        state.t153 = state.t89 ^ state.t153;
        state.t88 ^= state.t40;
        state.t110 = state.t88 ^ state.t110;
        // The gate is inverted here: t113 keeps only the bits where t37 is 0 before t133 is XORed
        // in.
        state.t113 &= ~state.t37;
        state.t113 = state.t133 ^ state.t113;
        // Reads t130 as last set by the t37-gated chains before replacing it.
        state.t130 = state.t113 & ~state.t130;
        state.t130 = state.t140 ^ state.t130;
        state.t140 = state.t59 & state.t130;
        state.t140 = state.t18 ^ state.t140;
        state.t34 ^= state.t140;
        state.t103 |= state.t34;
        state.t103 = state.t85 ^ state.t103;
        state.t132 &= ~state.t34;
        state.t132 = state.t127 ^ state.t132;
        state.t132 = state.t50 & ~state.t132;
        state.t127 = state.t26 & state.t34;
        state.t85 = state.t127 & ~state.t10;
        // t140 = t34 | t2, so t133 = t140 & ~t2 is t34 & ~t2; t88, t89 and t133 then all start as
        // t26 & ~t133.
        state.t140 = state.t34 | state.t2;
        state.t113 = state.t140 | state.t10;
        state.t133 = state.t140 & ~state.t2;
        state.t88 = state.t26 & ~state.t133;
        state.t89 = state.t26 & ~state.t133;
        state.t133 = state.t26 & ~state.t133;
        state.t133 = state.t2 ^ state.t133;
        state.t133 &= ~state.t10;
        state.t67 = state.t26 & ~state.t140;
        state.t67 |= state.t10;
        state.t138 = state.t2 & state.t34;
        state.t89 = state.t138 ^ state.t89;
        state.t145 = state.t89 & ~state.t10;
        state.t157 = state.t2 & ~state.t138;
        state.t71 = state.t26 & state.t138;
        state.t71 = state.t138 ^ state.t71;
        state.t113 = state.t71 ^ state.t113;
        state.t152 &= ~state.t34;
        state.t152 = state.t81 ^ state.t152;
        state.t152 = state.t50 & ~state.t152;
        state.t152 = state.t103 ^ state.t152;
        // t47 takes in t152, and t152 is reused right away as t47 & t65 with the new t47.
        state.t47 ^= state.t152;
        state.t152 = state.t47 & state.t65;
        state.t101 &= ~state.t34;
        state.t101 = state.t137 ^ state.t101;
        state.t101 = state.t50 & ~state.t101;
        state.t137 = state.t34 & ~state.t2;
        state.t103 = state.t26 & state.t137;
        state.t103 = state.t138 ^ state.t103;
        state.t85 = state.t103 ^ state.t85;
        state.t85 &= state.t86;
        state.t85 = state.t113 ^ state.t85;
        state.t85 &= ~state.t105;
        state.t103 &= state.t86;
        state.t113 = state.t26 & state.t137;
        state.t113 = state.t140 ^ state.t113;
        state.t113 |= state.t10;
        state.t113 = state.t74 ^ state.t113;
        state.t113 = state.t86 & ~state.t113;
        state.t96 |= state.t34;
        state.t96 = state.t120 ^ state.t96;
        state.t101 = state.t96 ^ state.t101;
        state.t21 ^= state.t101;
        // t96 and t101 both become t29 & ~(t5 ^ t21); t120 = t5 ^ (t21 & ~t5) equals t5 | t21.
        state.t101 = state.t5 ^ state.t21;
        state.t96 = state.t29 & ~state.t101;
        state.t101 = state.t29 & ~state.t101;
        state.t120 = state.t21 & ~state.t5;
        state.t120 = state.t5 ^ state.t120;
        state.t74 = state.t26 & ~state.t34;
        state.t74 = state.t138 ^ state.t74;
        state.t145 = state.t74 ^ state.t145;
        state.t145 = state.t86 & ~state.t145;
        state.t74 = state.t26 & ~state.t34;
        state.t74 = state.t2 ^ state.t74;
        state.t74 &= ~state.t10;
        state.t74 = state.t89 ^ state.t74;
        state.t74 &= state.t86;
        state.t89 = state.t2 & ~state.t34;
        state.t138 = state.t26 & state.t89;
        state.t138 = state.t34 ^ state.t138;
        state.t138 |= state.t10;
        state.t140 = state.t89 ^ state.t26;
        state.t81 = state.t10 & state.t140;
        state.t81 = state.t127 ^ state.t81;
        state.t81 &= state.t86;
        state.t127 = state.t140 & ~state.t10;
        state.t73 = state.t140 ^ state.t73;
        state.t74 = state.t73 ^ state.t74;
        state.t74 &= ~state.t105;
        state.t89 = state.t26 & state.t89;
        state.t138 = state.t89 ^ state.t138;
        state.t138 &= state.t86;
        // t89 changes again, to t34 ^ t2, and keeps that value until it is masked by t26 near the
        // end.
        state.t89 = state.t34 ^ state.t2;
        state.t73 = state.t26 & ~state.t89;
        state.t73 = state.t137 ^ state.t73;
        state.t73 &= state.t10;
        state.t73 = state.t71 ^ state.t73;
        state.t73 = state.t86 & ~state.t73;
        state.t127 = state.t89 ^ state.t127;
        state.t81 = state.t127 ^ state.t81;
        state.t81 |= state.t105;
        state.t127 = state.t89 ^ state.t10;
        state.t145 = state.t127 ^ state.t145;
        state.t74 = state.t145 ^ state.t74;
        // t39 takes in t74, and the long block below builds each word from the new t39 together
        // with t31, t47, t55, t61, t63 and t23.
        state.t39 ^= state.t74;
        state.t74 = state.t39 | state.t31;
        state.t74 &= ~state.t47;
        state.t145 = state.t31 & ~state.t39;
        state.t152 = state.t145 ^ state.t152;
        state.t152 = state.t63 & ~state.t152;
        state.t145 = state.t39 | state.t31;
        state.t145 = state.t65 ^ state.t145;
        state.t127 = state.t145 & state.t47;
        state.t145 &= state.t47;
        state.t71 = state.t39 | state.t31;
        state.t71 = state.t151 ^ state.t71;
        state.t137 = state.t47 & ~state.t71;
        state.t136 |= state.t39;
        state.t136 = state.t31 ^ state.t136;
        // t61 ^ (t61 & ~t39) equals t61 & t39.
        state.t128 = state.t61 & ~state.t39;
        state.t128 = state.t61 ^ state.t128;
        state.t160 = state.t128 & ~state.t31;
        state.t94 = state.t128 & ~state.t23;
        state.t68 = state.t65 & ~state.t39;
        state.t68 = state.t97 ^ state.t68;
        state.t145 = state.t68 ^ state.t145;
        state.t145 = state.t63 & ~state.t145;
        // (t39 | t61) ^ t61 equals t39 & ~t61; t76 and t68 both end as that value ANDed with t31.
        state.t68 = state.t39 | state.t61;
        state.t68 = state.t61 ^ state.t68;
        state.t76 = state.t68 & state.t31;
        state.t68 &= state.t31;
        state.t64 = state.t39 | state.t141;
        state.t80 = state.t47 | state.t64;
        state.t80 = state.t71 ^ state.t80;
        state.t152 = state.t80 ^ state.t152;
        state.t127 = state.t64 ^ state.t127;
        state.t127 = state.t63 & ~state.t127;
        state.t141 |= state.t39;
        state.t141 = state.t65 ^ state.t141;
        state.t137 = state.t141 ^ state.t137;
        state.t64 = state.t31 & ~state.t39;
        state.t64 = state.t142 ^ state.t64;
        state.t64 &= ~state.t47;
        state.t64 = state.t141 ^ state.t64;
        state.t64 &= state.t63;
        state.t80 = state.t77 & ~state.t39;
        state.t80 = state.t55 ^ state.t80;
        state.t74 = state.t80 ^ state.t74;
        state.t145 = state.t74 ^ state.t145;
        state.t74 = state.t77 & ~state.t39;
        state.t71 = state.t39 | state.t61;
        state.t71 = state.t31 & ~state.t71;
        state.t71 |= state.t23;
        state.t124 = state.t39 | state.t65;
        state.t56 = state.t39 | state.t97;
        state.t56 = state.t151 ^ state.t56;
        state.t56 = state.t47 & ~state.t56;
        state.t56 = state.t124 ^ state.t56;
        state.t64 = state.t56 ^ state.t64;
        state.t65 ^= state.t39;
        state.t65 &= state.t47;
        state.t56 = state.t39 | state.t97;
        state.t56 = state.t97 ^ state.t56;
        state.t65 = state.t56 ^ state.t65;
        state.t65 &= state.t63;
        state.t124 = state.t56 & ~state.t47;
        state.t124 = state.t141 ^ state.t124;
        state.t127 = state.t124 ^ state.t127;
        state.t77 &= ~state.t39;
        state.t77 = state.t151 ^ state.t77;
        state.t151 = state.t47 & ~state.t77;
        state.t151 = state.t136 ^ state.t151;
        state.t136 = state.t39 | state.t55;
        state.t136 = state.t47 & ~state.t136;
        state.t136 = state.t80 ^ state.t136;
        state.t65 = state.t136 ^ state.t65;
        state.t136 = state.t39 | state.t61;
        state.t80 = state.t47 & ~state.t39;
        state.t80 = state.t74 ^ state.t80;
        state.t80 = state.t63 & ~state.t80;
        state.t80 = state.t151 ^ state.t80;
        state.t151 = state.t61 ^ state.t39;
        state.t160 = state.t151 ^ state.t160;
        state.t160 |= state.t23;
        state.t97 ^= state.t39;
        state.t97 &= state.t47;
        state.t97 = state.t56 ^ state.t97;
        state.t97 = state.t63 & ~state.t97;
        state.t97 = state.t137 ^ state.t97;
        state.t137 = state.t142 ^ state.t39;
        state.t137 = state.t47 & ~state.t137;
        state.t137 = state.t77 ^ state.t137;
        state.t137 &= state.t63;
        state.t142 &= ~state.t39;
        state.t142 = state.t31 ^ state.t142;
        state.t142 = state.t47 & ~state.t142;
        state.t137 = state.t142 ^ state.t137;
        state.t142 = state.t61 & ~state.t39;
        state.t142 |= state.t31;
        state.t142 = state.t151 ^ state.t142;
        state.t142 |= state.t23;
        state.t88 = state.t89 ^ state.t88;
        state.t67 = state.t88 ^ state.t67;
        state.t113 = state.t67 ^ state.t113;
        state.t67 = state.t10 & state.t89;
        state.t67 = state.t140 ^ state.t67;
        state.t138 = state.t67 ^ state.t138;
        state.t81 = state.t138 ^ state.t81;
        // t43 takes in t81 and drives the block below, where t121 and t35 mask most terms and t27
        // masks the results folded into t46, t6 and t20.
        state.t43 ^= state.t81;
        state.t81 = state.t135 & ~state.t43;
        state.t138 = state.t135 & ~state.t43;
        state.t138 = state.t159 ^ state.t138;
        state.t67 = state.t121 & state.t138;
        state.t140 = state.t112 & ~state.t43;
        state.t140 &= state.t121;
        state.t88 = state.t129 & ~state.t43;
        state.t88 = state.t164 ^ state.t88;
        state.t88 = state.t35 & ~state.t88;
        state.t77 = state.t43 | state.t5;
        state.t77 = state.t51 ^ state.t77;
        state.t77 &= state.t121;
        state.t56 = state.t5 & ~state.t43;
        state.t56 = state.t51 ^ state.t56;
        state.t74 = state.t5 & ~state.t43;
        state.t74 = state.t135 ^ state.t74;
        state.t74 &= state.t121;
        state.t124 = state.t5 & ~state.t43;
        state.t124 = state.t159 ^ state.t124;
        state.t74 = state.t124 ^ state.t74;
        state.t74 = state.t35 & ~state.t74;
        state.t124 = state.t43 | state.t112;
        state.t141 = state.t121 & ~state.t124;
        state.t104 = state.t129 ^ state.t43;
        state.t140 = state.t104 ^ state.t140;
        state.t104 = state.t135 & ~state.t43;
        state.t104 = state.t5 ^ state.t104;
        state.t104 |= state.t121;
        state.t104 = state.t56 ^ state.t104;
        state.t139 = state.t118 ^ state.t43;
        state.t139 &= state.t121;
        state.t139 = state.t81 ^ state.t139;
        state.t139 = state.t35 & ~state.t139;
        state.t139 = state.t104 ^ state.t139;
        state.t104 = state.t43 | state.t118;
        state.t104 &= state.t121;
        state.t104 = state.t138 ^ state.t104;
        state.t88 = state.t104 ^ state.t88;
        state.t104 = state.t5 & ~state.t43;
        state.t104 = state.t118 ^ state.t104;
        state.t104 = state.t121 & ~state.t104;
        state.t129 &= ~state.t43;
        state.t129 = state.t135 ^ state.t129;
        state.t135 = state.t43 | state.t5;
        state.t135 = state.t112 ^ state.t135;
        state.t135 |= state.t121;
        state.t135 = state.t124 ^ state.t135;
        state.t135 &= state.t35;
        state.t135 = state.t140 ^ state.t135;
        state.t135 = state.t27 & ~state.t135;
        state.t159 |= state.t43;
        state.t159 = state.t112 ^ state.t159;
        state.t67 = state.t159 ^ state.t67;
        state.t159 = state.t164 ^ state.t43;
        state.t140 = state.t121 & state.t159;
        state.t140 = state.t56 ^ state.t140;
        state.t56 = state.t159 ^ state.t121;
        state.t74 = state.t56 ^ state.t74;
        state.t135 = state.t74 ^ state.t135;
        // Unlike the results around it, t135 stays in its own word, with t86 folded in.
        state.t135 ^= state.t86;
        state.t159 = state.t121 & ~state.t159;
        state.t159 = state.t129 ^ state.t159;
        state.t159 &= state.t35;
        state.t159 = state.t164 ^ state.t159;
        state.t159 = state.t27 & ~state.t159;
        // t5 ^ (t5 & ~t43) equals t5 & t43.
        state.t164 = state.t5 & ~state.t43;
        state.t164 = state.t5 ^ state.t164;
        state.t104 = state.t164 ^ state.t104;
        state.t104 = state.t35 & ~state.t104;
        state.t104 = state.t67 ^ state.t104;
        state.t159 = state.t104 ^ state.t159;
        state.t46 ^= state.t159;
        state.t159 = state.t43 | state.t51;
        state.t159 = state.t112 ^ state.t159;
        state.t77 = state.t159 ^ state.t77;
        state.t77 = state.t35 & ~state.t77;
        state.t77 = state.t140 ^ state.t77;
        state.t77 &= state.t27;
        state.t77 = state.t139 ^ state.t77;
        state.t6 ^= state.t77;
        state.t77 = state.t43 | state.t5;
        state.t141 = state.t77 ^ state.t141;
        state.t118 &= ~state.t43;
        state.t118 &= state.t35;
        state.t118 = state.t141 ^ state.t118;
        state.t118 &= state.t27;
        state.t118 = state.t88 ^ state.t118;
        state.t20 ^= state.t118;
        // t89 still holds t34 ^ t2, so this gives t26 & (t34 ^ t2) before t157 and then t103 are
        // folded in.
        state.t89 = state.t26 & state.t89;
        state.t89 = state.t157 ^ state.t89;
        state.t103 = state.t89 ^ state.t103;
        state.t103 |= state.t105;
        state.t103 = state.t113 ^ state.t103;
        // t45 takes in t103. The last statements leave t103 = t45 | t29, t113 = t29 ^ (t53 | t45 |
        // t29), that is (t53 | t45) & ~t29, t89 = t53 & ~t45 and t157 = t45 & ~t53 in the state.
        state.t45 ^= state.t103;
        state.t103 = state.t45 | state.t29;
        state.t113 = state.t53 | state.t103;
        state.t113 = state.t29 ^ state.t113;
        state.t89 = state.t53 | state.t45;
        state.t89 = state.t45 ^ state.t89;
        state.t157 = state.t45 & ~state.t53;
    }
}
