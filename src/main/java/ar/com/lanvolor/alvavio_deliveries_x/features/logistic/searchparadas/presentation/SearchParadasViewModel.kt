/*
 * Holds a screen's state: a list of Parada search results plus the results of AES-GCM string
 * encryption and decryption, each exposed as read-only LiveData. Each public method publishes its
 * result later by launching a coroutine in viewModelScope, and failures are published as an empty
 * string instead of being thrown. Encrypt output is Base64 of a 12-byte IV followed by the
 * ciphertext and tag, which is the layout decrypt reads first.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.presentation

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.data.repository.ParadasRepositoryByDomicilioOrdenImpl
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.launch

class SearchParadasViewModel : ViewModel() {
    private val _foundParadas = MutableLiveData<List<Parada>>()
    val foundParadas: LiveData<List<Parada>> = _foundParadas

    private val _encryptedValue = MutableLiveData<String>()
    val encryptedValue: LiveData<String> = _encryptedValue

    private val _decryptedValue = MutableLiveData<String>()
    val decryptedValue: LiveData<String> = _decryptedValue

    fun getParadas(
        filterBy: FilterField,
        value: String?
    ) {
        // Blank input clears the results right away, without launching a coroutine or touching a
        // repository.
        if (value == null || value.isEmpty()) {
            _foundParadas.value = emptyList()
            return
        }

        viewModelScope.launch {
            // Only DOMICILIO_ORDEN runs a query; any other filter leaves foundParadas holding its
            // previous list.
            when (filterBy) {
                FilterField.DOMICILIO_ORDEN -> {
                    val paradasRepo = ParadasRepositoryByDomicilioOrdenImpl()
                    val result = paradasRepo.getParadas(value)
                    _foundParadas.value = result
                }

                else -> {}
            }
        }
    }

    //Here estan las funciones de encrypt y decrypt
    fun encrypt(
        inputString: String,
        password: String
    ) {
        viewModelScope.launch {
            try {
                val keyBytes = password.toByteArray()
                // The key is the password's UTF-8 bytes as given, so only 16, 24 or 32 bytes pass
                // cipher.init (e.g. a 16-character ASCII password gives AES-128); any other length
                // throws and ends in the empty-string branch.
                val key = SecretKeySpec(keyBytes, "AES")
                // A fresh random 12-byte IV is generated per message and stored before the ciphertext
                val iv = ByteArray(12)
                SecureRandom().nextBytes(iv)
                val parameterSpec = GCMParameterSpec(128, iv)

                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, key, parameterSpec)

                // The IV goes in front so decrypt can recover it; for a 5-byte input this is 12 +
                // 5 + 16 tag bytes = 33 bytes, or 44 Base64 characters.
                val encrypted = iv + cipher.doFinal(inputString.toByteArray())

                _encryptedValue.value = Base64.encodeToString(encrypted, Base64.DEFAULT)
            } catch (error: Exception) {
                _encryptedValue.value = ""
            }
        }
    }

    fun decrypt(
        inputString: String,
        password: String
    ) {
        viewModelScope.launch {
            try {
                val keyBytes = password.toByteArray()
                val key = SecretKeySpec(keyBytes, "AES")

                val data = Base64.decode(inputString, Base64.DEFAULT)

                // The first 12 bytes are the IV, followed by the ciphertext
                val decrypted = try {
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // The IV is read from bytes 0 to 11 and the ciphertext from byte 12 on; input
                    // shorter than 12 bytes or with a failing tag check throws here and moves to
                    // the fallback.
                    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, 12))
                    cipher.doFinal(data, 12, data.size - 12)
                } catch (error: Exception) {
                    // Older values used the password's characters, zero-padded to 16 bytes, as IV
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(passwordIv(password)))
                    // The fallback reads the whole buffer as ciphertext with no IV prefix; a
                    // failure here reaches the outer catch.
                    cipher.doFinal(data)
                }

                _decryptedValue.value = String(decrypted)
            } catch (error: Exception) {
                _decryptedValue.value = ""
            }
        }
    }

    private fun passwordIv(password: String): ByteArray {
        val iv = ByteArray(16)
        // Each character keeps only its low 8 bits, and shorter passwords leave zeros ("abc" gives
        // 0x61 0x62 0x63 then 13 zeros); a password over 16 characters overruns the array and
        // throws.
        password.toCharArray().forEachIndexed { index, char -> iv[index] = char.code.toByte() }
        return iv
    }
}
