package upload

/** A server upload session: its id, the chunk size it takes and the bytes it already holds. */
data class UploadSession(val uploadId: String, val chunkSize: Int, val acknowledgedOffset: Long)

/** The artifact a commit created; fields keep the server's raw strings. */
data class UploadResult(val artifactId: String, val totalSize: String, val committedAt: String)
