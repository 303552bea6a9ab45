/*
 * Holds the working words of the bitsliced transforms as plain long fields on one object, so a
 * value that one transform writes is what the next transform handed the same CipherState reads.
 * The class has no methods and no constructor of its own, so a new instance starts with every
 * field at zero, as Java sets for long fields. Nothing here copies, clears or checks the words, so
 * whoever holds the object owns its contents between calls.
 */
package unnamed;

/**
 * The words that BitslicedPermutation, BitslicedRound, BitslicedSbox and StateMixer read and write:
 * one plain field for each name they use. Nothing in the app builds, keys or runs them.
 */
final class CipherState {
    /**
     * The fields have package access only, so code outside package unnamed cannot reach them; each
     * is a full 64-bit word, and a shift or boolean operation on it acts on all 64 bits at once.
     */
    long A, B, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, Y, Z, a, aA, aB;
    long aC, aD, aE, aF, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX;
    long aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as;
    long at, au, av, aw, ax, ay, az, b, bA, bB, bC, bD, bE, bG, bH, bI, bJ, bK, bL, bM, bN;
    long bO, bP, bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi;
    long bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bu, bv, bw, bx, by, bz, c, cA, cB, cC, cD;
    long cE, cF, cG, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr;
    long cs, ct, cu, cv, cw, cx, cy, cz, d, e, g, h, i, j, k, l, m, n, o, p, q, r, s, t, t0;
    /**
     * The numbered t and w series are separate fields, not array slots, so no index can run past
     * them and each name is fixed at compile time.
     */
    long t1, t2, t3, t4, t5, t6, t8, t9, t10, t11, t12, t13, t14, t16, t17, t18, t20, t21, t22;
    long t23, t24, t25, t26, t27, t28, t29, t30, t31, t32, t33, t34, t35, t36, t37, t38, t39;
    long t40, t41, t42, t43, t44, t45, t46, t47, t49, t50, t51, t52, t53, t54, t55, t56, t58;
    long t59, t60, t61, t62, t63, t64, t65, t66, t67, t68, t69, t70, t71, t72, t73, t74, t75;
    long t76, t77, t78, t79, t80, t81, t82, t83, t84, t85, t86, t87, t88, t89, t90, t91, t92;
    long t93, t94, t95, t96, t97, t98, t99, t100, t101, t102, t103, t104, t105, t106, t107;
    long t108, t109, t110, t111, t112, t113, t114, t115, t116, t117, t118, t119, t120, t121;
    long t122, t123, t124, t125, t126, t127, t128, t129, t130, t131, t132, t133, t134, t135;
    long t136, t137, t138, t139, t140, t141, t142, t143, t144, t145, t146, t147, t148, t149;
    long t150, t151, t152, t153, t154, t155, t156, t157, t158, t159, t160, t161, t162, t163;
    long t164, v, w, w0, w1, w02, w2, w03, w3, w04, w4, w05, w5, w06, w6, w07, w7, w08, w8;
    long w09, w10, w11, w12, w13, w14, w15, w16, w17, w18, w19, w20, w21, w22, w23, w24, w25;
    long w26, w27, w28, w29, w30, w31, w32, w33, w34, w35, w36, w37, w38, w39, w40, w41, w42;
    long w43, w44, w45, w46, w47, w48, w49, w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
    long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75, w76;
    long w77, w78, w79, w80, w81, w82, w83, w84, w85, w86, w87, w88, w89, w90, w91, w92, w93;
    long w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107, w108;
    long w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119, w120, w121, w122;
    long w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134, w135, w136;
    long w137, w138, w139, w140, w141, w142, w143, w144, w145, w146, w147, w148, w149, w150;
    long w151, w152, w153, w154, w155, w156, w157, w158, w160, w161, w162, w163, w164, w165;
    long w166, w167, w168, w171, w172, w173, w174, w175, w176, w177, w178, w179, w180, w181;
    long w182, w183, w184, w185, w186, w187, x, y, z;
}
