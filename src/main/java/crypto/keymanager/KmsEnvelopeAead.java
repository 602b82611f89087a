/*
 * Performs envelope encryption. Each encrypt call makes a fresh data key (DEK) from the configured
 * template, encrypts the plaintext with it, and wraps the DEK under a key-encryption Aead. The
 * output carries both the wrapped DEK and the encrypted payload. decrypt splits the ciphertext,
 * unwraps the DEK through the same key-encryption Aead and decrypts the payload. The template and
 * the key-encryption Aead are the only state, and neither changes after construction.
 */
package crypto.keymanager;

import keys.KeyTemplate;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import crypto.Aead;
import crypto.Registry;

public final class KmsEnvelopeAead implements Aead {

    private final KeyTemplate dekTemplate;
    private final Aead kekAead;
    /**
     * The DEK is wrapped and unwrapped with this empty associated data. The caller's associated
     * data only ever protects the payload.
     */
    private static final byte[] EMPTY_AAD = new byte[0];

    public KmsEnvelopeAead(KeyTemplate dekTemplate, Aead kekAead) {
        this.dekTemplate = dekTemplate;
        this.kekAead = kekAead;
    }

    // Layout: 4-byte length of the encrypted DEK, the encrypted DEK, then the payload.
    private byte[] packCiphertext(byte[] encryptedDek, byte[] payload) {
        // ByteBuffer writes the length big-endian. A 100-byte encrypted DEK and a 50-byte payload
        // give a 154-byte array starting with 0x00000064.
        return ByteBuffer.allocate(4 + encryptedDek.length + payload.length)
                .putInt(encryptedDek.length)
                .put(encryptedDek)
                .put(payload)
                .array();
    }

    @Override
    public byte[] encrypt(final byte[] plaintext,
                          final byte[] associatedData) throws GeneralSecurityException {
        // A new DEK is generated on every call, so two encryptions of the same plaintext use
        // different data keys.
        byte[] rawDek = Registry.newKeyData(this.dekTemplate).getValue();
        // Wrapping happens before the payload is encrypted; if the remote call fails, nothing is
        // produced.
        byte[] encryptedDek = this.kekAead.encrypt(rawDek, EMPTY_AAD);
        Aead dek = Registry.getPrimitive(
                this.dekTemplate.getTypeUrl(), rawDek, Aead.class);
        byte[] payload = dek.encrypt(plaintext, associatedData);
        return packCiphertext(encryptedDek, payload);
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext,
                          final byte[] associatedData)
            throws GeneralSecurityException {
        try {
            ByteBuffer buf = ByteBuffer.wrap(ciphertext);
            // Fewer than four bytes makes getInt throw BufferUnderflowException, which the catch
            // below turns into GeneralSecurityException.
            int dekSize = buf.getInt();
            // The DEK length must be positive and fit after the 4-byte prefix. A 20-byte
            // ciphertext allows at most 16, and exactly 16 leaves an empty payload.
            if (dekSize <= 0 || dekSize > ciphertext.length - 4) {
                throw new GeneralSecurityException("invalid ciphertext");
            }
            byte[] encryptedDek = new byte[dekSize];
            buf.get(encryptedDek, 0, dekSize);
            byte[] payload = new byte[buf.remaining()];
            buf.get(payload, 0, buf.remaining());
            // The DEK is unwrapped only after the layout checks pass, so malformed input never
            // reaches the key-encryption Aead.
            byte[] rawDek = this.kekAead.decrypt(encryptedDek, EMPTY_AAD);
            Aead dek = Registry.getPrimitive(
                    this.dekTemplate.getTypeUrl(), rawDek, Aead.class);
            return dek.decrypt(payload, associatedData);
        } catch (IndexOutOfBoundsException
                | BufferUnderflowException
                | NegativeArraySizeException e) {
            // Layout errors are rethrown as GeneralSecurityException, so callers handle every bad
            // ciphertext through one checked exception type.
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }
}
