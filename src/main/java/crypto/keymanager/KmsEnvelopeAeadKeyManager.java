/*
 * Manages keys for envelope encryption whose key-encryption key (KEK) is held remotely. A key
 * stores a KEK URI and a data-key template. getPrimitive fetches the remote Aead for that URI from
 * AeadRegistry and wraps it, together with the template, in a KmsEnvelopeAead. keyFactory builds
 * keys by copying the requested format into params at version 0. validateKey compares the key's
 * version with that number. register adds a new instance to Registry.
 */
package crypto.keymanager;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import keys.KeyData;
import keys.KmsEnvelopeAeadKey;
import keys.KmsEnvelopeAeadKeyFormat;

import primitives.KeyValidation;

import java.security.GeneralSecurityException;

import crypto.Aead;
import crypto.AeadRegistry;
import crypto.KeyManagerBase;
import crypto.Registry;

public class KmsEnvelopeAeadKeyManager extends KeyManagerBase<KmsEnvelopeAeadKey> {

    KmsEnvelopeAeadKeyManager() {
        super(KmsEnvelopeAeadKey.class, new PrimitiveFactory<Aead, KmsEnvelopeAeadKey>(Aead.class) {
                    @Override
                    public Aead getPrimitive(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
                        // The URI is used both to choose the client from AeadRegistry and to name
                        // the remote key that client should use.
                        String keyUri = key.getParams().getKekUri();
                        Aead remoteAead = AeadRegistry.getKmsClient(keyUri).getAead(keyUri);
                        // A new KmsEnvelopeAead is built per getPrimitive call, so it sees the
                        // template and remote Aead current at that moment.
                        return new KmsEnvelopeAead(key.getParams().getDekTemplate(), remoteAead);
                    }
                });
    }

    public static void register(boolean newKeyAllowed) {
        Registry.registerKeyManager(new KmsEnvelopeAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        // Registry matches stored keys to this manager by this type URL.
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey> keyFactory() {
        return new KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey>(KmsEnvelopeAeadKeyFormat.class) {
            @Override
            public KmsEnvelopeAeadKey createKey(KmsEnvelopeAeadKeyFormat format) {
                // Keys keep the whole format as their params, so the KEK URI and DEK template in a
                // key are exactly those of the format it came from.
                return KmsEnvelopeAeadKey.newBuilder()
                        .setParams(format)
                        .setVersion(getVersion()).build();
            }

            @Override
            public KmsEnvelopeAeadKeyFormat parseKeyFormat(ByteString byteString)
                    throws InvalidProtocolBufferException {
                return KmsEnvelopeAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public void validateKeyFormat(KmsEnvelopeAeadKeyFormat format) {
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // REMOTE because the key carries a reference to the KEK, not its bytes.
        return KeyData.KeyMaterialType.REMOTE;
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public KmsEnvelopeAeadKey parseKey(ByteString byteString)
            throws InvalidProtocolBufferException {
        // Parses with an empty extension registry, so no protobuf extensions are read.
        return KmsEnvelopeAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
        // Only the version is checked here; the URI and template are not inspected.
        KeyValidation.validateVersion(key.getVersion(), getVersion());
    }
}
