/*
 * Reads one provider's API key from the bridge's local config store and rejects a missing or empty
 * value.
 */
package app.ai.provider

class PersonalProviderApiKeyLoader(
    private val service: AiProviderBridge,
    private val provider: String,
) {
    suspend fun load(): String {
        // 密钥从本机配置存储读取。
        val providerKey = provider.lowercase()
        // For example, provider "OpenAI" is read from personal.provider.openai.api_key.
        val apiKey = service.config.read("personal.provider.$providerKey.api_key")
        require(apiKey != null && apiKey.isNotEmpty()) { "personal provider apiKey missing" }
        return apiKey
    }
}
