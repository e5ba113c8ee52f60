package unnamed;

/**
 * One stage of the bitsliced cipher: it works on the CipherState that it was built with.
 */
interface BlockTransform {

    void transform(byte[] input, byte[] output);
}
