package unnamed;

/**
 * The one operation of BitslicedPermutation, BitslicedRound, BitslicedSbox and StateMixer: a fixed
 * boolean network over the words of their CipherState.
 */
interface BitslicedTransform {
    void permute(byte[] first, byte[] second);
}
