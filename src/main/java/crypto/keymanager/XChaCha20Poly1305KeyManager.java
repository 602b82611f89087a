/*
 * Manages XChaCha20Poly1305 keys for the registry. New keys get 32 random bytes and version 0.
 * validateKey accepts a key only if its version passes KeyValidation against 0 and its value is
 * exactly 32 bytes. getPrimitive turns a key's raw bytes into an XChaCha20Poly1305Aead. register
 * adds a new instance to Registry.
 */
package crypto.keymanager;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import keys.KeyData;
import keys.XChaCha20Poly1305Key;
import keys.XChaCha20Poly1305KeyFormat;

import primitives.KeyValidation;
import primitives.Random;
import primitives.XChaCha20Poly1305Aead;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import crypto.Aead;
import crypto.KeyManagerBase;
import crypto.Registry;

public class XChaCha20Poly1305KeyManager extends KeyManagerBase<XChaCha20Poly1305Key> {
    XChaCha20Poly1305KeyManager() {
        super(XChaCha20Poly1305Key.class,
                new PrimitiveFactory<Aead, XChaCha20Poly1305Key>(Aead.class) {
                    @Override
                    public Aead getPrimitive(XChaCha20Poly1305Key key) throws InvalidKeyException {
                        // The key bytes are copied out of the ByteString and passed to
                        // XChaCha20Poly1305Aead. That class's constructor is where an unusable key
                        // raises InvalidKeyException.
                        return new XChaCha20Poly1305Aead(key.getKeyValue().toByteArray());
                    }
                });
    }

    public static void register(boolean newKeyAllowed) {
        Registry.registerKeyManager(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        // Registry matches stored keys to this manager by this type URL.
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key> keyFactory() {
        return new KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(XChaCha20Poly1305KeyFormat.class) {
            @Override
            public XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat format) {
                // The format argument is not read; every new key gets version 0 and 32 bytes from
                // Random.randBytes.
                return XChaCha20Poly1305Key.newBuilder()
                        .setVersion(getVersion())
                        .setKeyValue(ByteString.copyFrom(Random.randBytes(32))).build();
            }

            @Override
            public XChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString)
                    throws InvalidProtocolBufferException {
                return XChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public void validateKeyFormat(XChaCha20Poly1305KeyFormat format) {
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // SYMMETRIC because, unlike the remote key types, this key carries its raw secret bytes.
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public XChaCha20Poly1305Key parseKey(ByteString byteString)
            throws InvalidProtocolBufferException {
        // Parsing does not check the key length; validateKey performs that check.
        return XChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(XChaCha20Poly1305Key key) throws GeneralSecurityException {
        // The version is checked before the length, so a key with a bad version fails on the
        // version even if its length is also wrong.
        KeyValidation.validateVersion(key.getVersion(), getVersion());
        // The key must be exactly 32 bytes; for example, a 16-byte or 64-byte value is rejected
        // here.
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }
}
