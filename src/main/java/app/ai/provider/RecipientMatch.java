package app.ai.provider;

/** How a provider host matched the recipient catalog: one entry, several, or none. */
public abstract sealed class RecipientMatch permits MatchedCatalog, ConflictMatch, UnknownMatch {
}
