/*
 * Checks that a request for a user-configured AI provider targets the recipient named in an
 * expected fingerprint, by rebuilding that fingerprint from the provider settings and comparing
 * strings. verifyRecipient validates version, model and id, then uses normalizeHttpsHost and
 * stripPort to get a lowercase host name that it looks up in CATALOGS. One catalog hit yields a
 * fingerprint tagged with that catalog id, several hits are rejected, and no hit requires the host
 * to pass a public-host test before a user-supplied fingerprint is built. isHostAllowed reuses the
 * same normalization to test a URL against an allow list.
 */
package app.ai.provider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public abstract class ProviderRecipientVerifier {
    /**
     * Each entry matches either by exact host set or, for the single entry built with mask 2, by
     * an anchored regex; no listed host appears in two entries or matches that regex, so a lookup
     * yields at most one id.
     */
    public static final List<CatalogEntry> CATALOGS = CollectionsKt.listOf(new CatalogEntry("zhipu-glm", SetsKt.setOf(new String[]{"open.bigmodel.cn", "api.z.ai"}), null, 4), new CatalogEntry("moonshot-kimi", SetsKt.setOf(new String[]{"api.kimi.com", "api.moonshot.cn", "api.moonshot.ai"}), null, 4), new CatalogEntry("aliyun-bailian", SetsKt.setOf("coding.dashscope.aliyuncs.com"), null, 4), new CatalogEntry("aliyun-model-studio", SetsKt.setOf("coding-intl.dashscope.aliyuncs.com"), null, 4), new CatalogEntry("volcengine-ark", null, new Regex("^ark\\.[a-z0-9-]+\\.volces\\.com$"), 2), new CatalogEntry("tencent-tokenhub", SetsKt.setOf("api.lkeap.cloud.tencent.com"), null, 4), new CatalogEntry("baidu-qianfan", SetsKt.setOf("qianfan.baidubce.com"), null, 4), new CatalogEntry("stepfun", SetsKt.setOf("api.stepfun.com"), null, 4), new CatalogEntry("minimax", SetsKt.setOf(new String[]{"api.minimaxi.com", "api.minimax.io"}), null, 4), new CatalogEntry("xiaomi-mimo", SetsKt.setOf(new String[]{"token-plan-cn.xiaomimimo.com", "api.xiaomimimo.com"}), null, 4), new CatalogEntry("iflytek-astron", SetsKt.setOf("maas-coding-api.cn-huabei-1.xf-yun.com"), null, 4), new CatalogEntry("deepseek", SetsKt.setOf("api.deepseek.com"), null, 4), new CatalogEntry("modelscope", SetsKt.setOf("api-inference.modelscope.cn"), null, 4), new CatalogEntry("siliconflow", SetsKt.setOf(new String[]{"api.siliconflow.cn", "api.siliconflow.com"}), null, 4), new CatalogEntry("openrouter", SetsKt.setOf("openrouter.ai"), null, 4), new CatalogEntry("openai-api", SetsKt.setOf("api.openai.com"), null, 4), new CatalogEntry("anthropic-api", SetsKt.setOf("api.anthropic.com"), null, 4), new CatalogEntry("google-gemini-api", SetsKt.setOf("generativelanguage.googleapis.com"), null, 4), new CatalogEntry("xai-api", SetsKt.setOf("api.x.ai"), null, 4));

    // Rebuilds the recipient fingerprint from the provider settings and rejects the request if it differs.
    public static final void verifyRecipient(int disclosureVersion, String expectedRecipientFingerprint, String requestModel, String providerId, String providerBaseUrl, String providerModel) {
        Intrinsics.checkNotNullParameter(expectedRecipientFingerprint, "expectedRecipientFingerprint");
        Intrinsics.checkNotNullParameter(requestModel, "requestModel");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        Intrinsics.checkNotNullParameter(providerBaseUrl, "providerBaseUrl");
        Intrinsics.checkNotNullParameter(providerModel, "providerModel");
        // Only disclosure version 2 is accepted; any other value throws before the model and host
        // checks.
        if (disclosureVersion != 2) {
            throw new IllegalArgumentException("disclosureVersion must be 2");
        }
        // Compared exactly and before trimming, so both must be identical strings even though only
        // the trimmed providerModel goes into the fingerprint.
        if (!requestModel.equals(providerModel)) {
            throw new IllegalArgumentException("request model does not match provider model");
        }
        String trimmedProviderId = StringsKt.trim((CharSequence) providerId).toString();
        if (trimmedProviderId.length() <= 0) {
            throw new IllegalArgumentException("personal provider id missing");
        }
        String host = normalizeHttpsHost(providerBaseUrl);
        if (host == null) {
            throw new IllegalArgumentException("provider baseUrl must be public HTTPS");
        }
        String model = StringsKt.trim((CharSequence) providerModel).toString();
        // Since requestModel must equal providerModel, this fixed fallback label applies only when
        // both are empty or whitespace, and the fingerprint then carries the label instead of an
        // empty field.
        if (model.length() == 0) {
            model = "\u81ea\u5b9a\u4e49\u6a21\u578b";
        }
        String hostName = stripPort(host).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(hostName, "toLowerCase(...)");
        RecipientMatch match = UnknownMatch.INSTANCE;
        boolean isPublic = false;
        if (hostName.length() != 0) {
            // Every matching entry is collected rather than stopping at the first, so overlapping
            // entries surface as a conflict instead of being resolved by list order.
            ArrayList<String> matchedIds = new ArrayList<>();
            for (CatalogEntry entry : CATALOGS) {
                Set<String> exactHosts = entry.exactHosts;
                boolean matched = exactHosts != null && exactHosts.contains(hostName);
                if (!matched) {
                    Regex hostPattern = entry.hostPattern;
                    if (hostPattern != null && hostPattern.matches(hostName)) {
                        matched = true;
                    }
                }
                if (matched) {
                    matchedIds.add(entry.id);
                }
            }
            // Zero hits leave UnknownMatch, one hit becomes MatchedCatalog, two or more become
            // ConflictMatch, which is rejected just below.
            if (!matchedIds.isEmpty()) {
                if (matchedIds.size() > 1) {
                    match = ConflictMatch.INSTANCE;
                } else {
                    match = new MatchedCatalog(matchedIds.get(0));
                }
            }
        }
        if (match instanceof ConflictMatch) {
            throw new IllegalArgumentException("recipient catalog conflict");
        }
        String fingerprint;
        if (match instanceof MatchedCatalog) {
            // Catalog hosts skip the public-host test; the result reads personal-provider|<catalog
            // id>|<trimmed id>|<host[:port]>|<model>, so the expected fingerprint must use the
            // same field order and separator.
            fingerprint = String.join("|", CollectionsKt.listOf(new String[]{"personal-provider", ((MatchedCatalog) match).catalogId, trimmedProviderId, host, model}));
        } else {
            if (!(match instanceof UnknownMatch)) {
                // Reached only by a RecipientMatch subtype other than the three handled here.
                throw new NoWhenBranchMatchedException();
            }
            String checkedHost = stripPort(host).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(checkedHost, "toLowerCase(...)");
            // Rejects local, link-local, private and metadata hosts.
            if (checkedHost.length() != 0 && !checkedHost.equals("localhost") && !checkedHost.endsWith(".localhost") && !checkedHost.endsWith(".local")
                    && !checkedHost.equals("metadata.google.internal") && !checkedHost.equals("::1") && !StringsKt.startsWith(checkedHost, "fe80:", false)) {
                // Flag 66 is CASE_INSENSITIVE plus UNICODE_CASE; this and the next pattern test
                // for fc and fd prefixes, and any host still containing a colon is then refused by
                // the contains check, so no host with a colon counts as public.
                Pattern uniqueLocalFc = Pattern.compile("^fc[0-9a-f]{2}:", 66);
                Intrinsics.checkNotNullExpressionValue(uniqueLocalFc, "compile(...)");
                if (!uniqueLocalFc.matcher(checkedHost).find()) {
                    Pattern uniqueLocalFd = Pattern.compile("^fd[0-9a-f]{2}:", 66);
                    Intrinsics.checkNotNullExpressionValue(uniqueLocalFd, "compile(...)");
                    if (!uniqueLocalFd.matcher(checkedHost).find() && !StringsKt.contains(checkedHost, ":", false) && !StringsKt.startsWith(checkedHost, "127.", false)
                            && !StringsKt.startsWith(checkedHost, "10.", false) && !StringsKt.startsWith(checkedHost, "192.168.", false)
                            && !StringsKt.startsWith(checkedHost, "169.254.", false)) {
                        Pattern privateRange172 = Pattern.compile("^172\\.(1[6-9]|2\\d|3[0-1])\\.");
                        Intrinsics.checkNotNullExpressionValue(privateRange172, "compile(...)");
                        // A dot is required, so single-label names such as intranet fail, while a
                        // dotted name or an IPv4 literal outside the listed prefixes passes.
                        if (!privateRange172.matcher(checkedHost).find() && StringsKt.contains(checkedHost, ".", false)) {
                            isPublic = true;
                        }
                    }
                }
            }
            if (!isPublic) {
                throw new IllegalArgumentException("provider baseUrl is not a public HTTPS endpoint");
            }
            // Unknown public hosts put the literal user-supplied where a catalog id would go, e.g.
            // personal-provider|user-supplied|<id>|example.com:8443|<model>.
            fingerprint = String.join("|", CollectionsKt.listOf(new String[]{"personal-provider", "user-supplied", trimmedProviderId, host, model}));
        }
        // On success the method just returns; every rejection above is an IllegalArgumentException
        // except the unmatched-branch case.
        if (!Intrinsics.areEqual(fingerprint, expectedRecipientFingerprint)) {
            throw new IllegalArgumentException("recipient fingerprint mismatch");
        }
    }

    /**
     * Removes one trailing colon-and-digits run, so example.com:8443 becomes example.com and a:1:2
     * becomes a:1; a host without that suffix is returned unchanged.
     */
    public static final String stripPort(String host) {
        Pattern pattern = Pattern.compile(":(\\d+)$");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        Matcher matcher = pattern.matcher(host);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        if (matcher.find(0)) {
            String substring = host.substring(0, matcher.start());
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            return substring;
        }
        return host;
    }

    /**
     * Null or empty allowedHosts permits every baseUrl without parsing it; otherwise a URL that
     * normalizeHttpsHost rejects gives false.
     */
    public static final boolean isHostAllowed(String baseUrl, List<String> allowedHosts) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        if (allowedHosts == null || allowedHosts.isEmpty()) {
            return true;
        }
        String normalizedHost = normalizeHttpsHost(baseUrl);
        if (normalizedHost != null) {
            String hostName = stripPort(normalizedHost).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(hostName, "toLowerCase(...)");
            if (!allowedHosts.isEmpty()) {
                for (String allowedHost : allowedHosts) {
                    String allowed = allowedHost.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(allowed, "toLowerCase(...)");
                    // Entries are lowercased and compared with the host minus its port;
                    // *.example.com keeps the suffix .example.com and accepts api.example.com or
                    // a.b.example.com but not example.com, and the length check needs at least one
                    // character before the suffix.
                    if (StringsKt.startsWith(allowed, "*.", false)) {
                        String suffix = allowed.substring(1);
                        Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
                        if (hostName.endsWith(suffix) && hostName.length() > suffix.length()) {
                            return true;
                        }
                    } else if (hostName.equals(allowed)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static final String normalizeHttpsHost(String baseUrl) {
        String lowerScheme;
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        String trimmed = StringsKt.trim((CharSequence) baseUrl).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        URI uri;
        try {
            uri = new URI(trimmed);
        } catch (Throwable e) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme != null) {
            lowerScheme = scheme.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerScheme, "toLowerCase(...)");
        } else {
            lowerScheme = null;
        }
        if (!Intrinsics.areEqual(lowerScheme, "https")) {
            return null;
        }
        String host = uri.getHost();
        if (host == null) {
            return null;
        }
        String hostName = StringsKt.trim((CharSequence) host).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(hostName, "toLowerCase(...)");
        if (hostName.length() == 0) {
            return null;
        }
        int port = uri.getPort();
        // getPort is -1 when no port is given, so an absent port and an explicit 443 both collapse
        // to the bare host.
        if (port <= 0 || port == 443) {
            return hostName;
        }
        return hostName + ":" + port;
    }
}
