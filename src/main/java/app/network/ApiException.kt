package app.network

/** A push-token request the server refused, or one that could not be made. */
class ApiException(message: String) : RuntimeException(message)
