/*
 * Manages keys whose secret material lives in a remote key management service. Such a key holds
 * only parameters carrying a key URI. Turning it into an Aead means asking AeadRegistry for the
 * client that handles that URI and letting that client build the Aead. keyFactory creates keys by
 * copying the requested format into the key's params and stamping version 0, and validateKey
 * checks a key's version against that same number. register hands a new instance to Registry.
 */
package crypto.keymanager;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import keys.KeyData;
import keys.KmsAeadKey;
import keys.KmsAeadKeyFormat;

import primitives.KeyValidation;

import java.security.GeneralSecurityException;

import crypto.Aead;
import crypto.AeadRegistry;
import crypto.KeyManagerBase;
import crypto.Registry;

public class KmsAeadKeyManager extends KeyManagerBase<KmsAeadKey> {

   KmsAeadKeyManager() {
      super(KmsAeadKey.class, new PrimitiveFactory<Aead, KmsAeadKey>(Aead.class) {
         @Override
         public Aead getPrimitive(KmsAeadKey key) throws GeneralSecurityException {
            // The same URI both selects the client and names the remote key, because the key
            // stores no secret bytes of its own.
            String keyUri = key.getParams().getKeyUri();
            return AeadRegistry.getKmsClient(keyUri).getAead(keyUri);
         }
      });
   }

   public static void register(boolean newKeyAllowed) {
      Registry.registerKeyManager(new KmsAeadKeyManager(), newKeyAllowed);
   }

   @Override
   public String getKeyType() {
      // Registry looks this manager up by this type URL, so it must match the type URL stored with
      // serialized keys.
      return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
   }

   @Override
   public KeyFactory<KmsAeadKeyFormat, KmsAeadKey> keyFactory() {
      return new KeyFactory<KmsAeadKeyFormat, KmsAeadKey>(KmsAeadKeyFormat.class) {
         @Override
         public KmsAeadKey createKey(KmsAeadKeyFormat format) {
            return KmsAeadKey.newBuilder()
                    .setParams(format)
                    .setVersion(getVersion()).build();
         }

         @Override
         public KmsAeadKeyFormat parseKeyFormat(ByteString byteString)
                 throws InvalidProtocolBufferException {
            return KmsAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
         }

         @Override
         public void validateKeyFormat(KmsAeadKeyFormat format) {
         }
      };
   }

   @Override
   public KeyData.KeyMaterialType keyMaterialType() {
      // REMOTE marks that the key data references an external key rather than carrying raw secret
      // bytes.
      return KeyData.KeyMaterialType.REMOTE;
   }

   /**
    * Version 0 is written into new keys by createKey and enforced by validateKey.
    */
   public int getVersion() {
      return 0;
   }

   @Override
   public KmsAeadKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
      // Parses with an empty extension registry, so the key message is read without any protobuf
      // extensions.
      return KmsAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
   }

   @Override
   public void validateKey(KmsAeadKey key) throws GeneralSecurityException {
      KeyValidation.validateVersion(key.getVersion(), getVersion());
   }
}
