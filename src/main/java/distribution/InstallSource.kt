package distribution

/**
 * Where this build is distributed. This is the Play build; a sideload build adds SIDELOAD, which
 * OctoDeskApp then prefers.
 */
enum class InstallSource {
    PLAY,
}
