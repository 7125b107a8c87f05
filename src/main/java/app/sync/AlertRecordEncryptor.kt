/*
 * Encrypts each device's password with an AES-GCM key from the keystore and stores the devices as
 * AlertRecord rows. Every device is mapped first, each with its own Cipher so that each password
 * gets a fresh IV. Only then is the whole list handed to SqlUtil.execute in one writable
 * transaction.
 */
package app.sync

import android.util.Base64
import app.device.NetDevice
import app.device.store.LocalDeviceStore
import app.security.KeyStoreHolder
import app.ui.handlers.CloudSyncLambda
import data.database.entity.AlertRecord
import data.database.util.SqlUtil
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

class AlertRecordEncryptor(val store: LocalDeviceStore) {

    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    suspend fun saveEncrypted(devices: kotlin.collections.ArrayList<NetDevice>) {
        val rows = devices.map { device ->
            val id = device.deviceId.toLongOrNull() ?: 0L
            val lastResolvedIp = device.resolvedHost
            val password = device.password

            // -------------------------
            // ENCRYPTION
            // -------------------------

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            val secretKey = KeyStoreHolder.keyStore.getKey("OpenEyeEncryptionKey", null) as SecretKey

            // No IV is passed, so init picks one, and cipher.iv reads it back on the next line.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val iv = cipher.iv
            val encryptedBytes = cipher.doFinal(password.toByteArray())
            // The stored layout is the IV followed by the ciphertext and GCM tag, so decrypting
            // needs the IV split off the front.
            val combined = iv + encryptedBytes
            val encodedPassword = Base64.encodeToString(combined, Base64.NO_WRAP)

            AlertRecord(
                deviceId = id,
                name = device.name,
                host = device.host,
                lastResolvedIp = lastResolvedIp,
                port = device.port,
                username = device.username,
                password = encodedPassword,
            )
        }

        // If encrypting any device throws, map stops before this point and no rows are written.
        SqlUtil.execute(
            CloudSyncLambda(7, store, rows),
            store.database,
            isReadOnly = false,
            inTransaction = true
        )
    }
}
