/*
 * Static helpers that join strings and register algorithms with a BouncyCastle
 * ConfigurableProvider, each doing a small fixed sequence of concatenation, StringBuilder appends,
 * map puts and addAlgorithm calls. Helpers that take a StringBuilder append to the caller's
 * builder, and several return a new builder seeded with another string, so a caller can chain one
 * registration into the next. No state is kept between calls.
 */
package app.security.provider;

import F2.b_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import k7.d_2;
import k7.o_2;

import org.bouncycastle.jcajce.provider.asymmetric.EC;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import z5.p_2;

public abstract class ProviderHelpers {
  public static int sum(
        int a,
        int b,
        int c,
        int d
    ) {
        // Plain int addition, so totals past Integer.MAX_VALUE wrap to negative values.
        return a + b + c + d;
    }

  public static b_2 createChecked(String name) {
        // D0.a_2.c runs on name before a new b_2 is returned; name is not passed to b_2.
        D0.a_2.c(name);
        return new b_2();
    }

  public static String concatIntsAndStrings(
        int keysize,
        int certainty,
        String className,
        String mode
    ) {
        // keysize + mode is evaluated first as string concatenation, then certainty is appended
        // and className prefixed: (256, 80, "X", "/") gives "X256/80".
        return className + (keysize + mode + certainty);
    }

  public static String concatStrings(String allowedPrivKeys, String allowedPubKeys) {
        return allowedPrivKeys + allowedPubKeys;
    }

  public static String addAlgorithmAndConcat(
        String algorithmName,
        String algorithmClassName,
        String param1, String param2,
        ConfigurableProvider provider
    ) {
        // Registration happens before the concatenation, so the provider is changed even though
        // the caller only sees the joined params.
        provider.addAlgorithm(
            algorithmName,
            algorithmClassName
        );
        return param1 + param2;
    }

  public static String concatWithObject(String prefix, p_2 x, String suffix) {
        return prefix + x + suffix;
    }

  /**
   * Mutates the caller's builder: a builder holding "x" with 3 and ';' returns "x3;" and keeps
   * that text.
   */
  public static String appendIntAndChar(StringBuilder builder, int n, char c) {
        builder.append(n);
        builder.append(c);
        return builder.toString();
    }

  public static StringBuilder newBuilderWithIntAndSuffix(String prefix, int x, String suffix) {
        return new StringBuilder(prefix + x + suffix);
    }

  public static StringBuilder newBuilderFromStrings(String a, String b) {
        return new StringBuilder(a + b);
    }

  public static StringBuilder addAlgorithmAndBuildBuilder(
        String keyInfoConverter,
        String keyInfoConverterAlgorithm,
        String algorithmName,
        String className,
        ConfigurableProvider provider
    ) {
        // The key is algorithmName and the value is keyInfoConverter joined to
        // keyInfoConverterAlgorithm; the returned builder holds className alone.
        provider.addAlgorithm(
            algorithmName,
            keyInfoConverter + keyInfoConverterAlgorithm
        );
        return new StringBuilder(className);
    }

  public static StringBuilder appendAndAddAlgorithm(
        String prefix,
        String value,
        String algorithmName,
        StringBuilder builder,
        ConfigurableProvider provider
    ) {
        // The caller's builder keeps the appended text and its full contents become the value; a
        // new, empty builder is returned.
        builder.append(prefix);
        builder.append(value);
        provider.addAlgorithm(
            algorithmName,
            builder.toString()
        );
        return new StringBuilder();
    }

  public static StringBuilder appendObjectAndAddAlgorithm(
        String algorithmName,
        String className,
        StringBuilder builder,
        ConfigurableProvider provider,
        p_2 oid
    ) {
        // The builder text, ending in the oid, is the key here and algorithmName the value, the
        // reverse of the helpers that append a prefix and value.
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), algorithmName);
        return new StringBuilder(className);
    }

  public static StringBuilder addAlgorithmAndNewBuilder(
        ConfigurableProvider provider,
        String algorithmName,
        String algorithmWithType,
        String className
    ) {
        provider.addAlgorithm(algorithmName, algorithmWithType);
        return new StringBuilder(className);
    }

  public static HashMap newSingletonMap(
        Class type,
        g3.a_2 algorithm
    ) {
        // Returns a mutable HashMap with the single entry type to algorithm.
        HashMap map;
        map = new HashMap();
        map.put(type, algorithm);
        return map;
    }

  public static Map addEcAlgorithms(String providerPrefix, String keyType, String actualType, String algName, ConfigurableProvider provider) {
        // Both registrations use the three-argument addAlgorithm with EC.generalEcAttributes, and
        // that same map is returned.
        provider.addAlgorithm(providerPrefix, keyType, EC.generalEcAttributes);
        provider.addAlgorithm(actualType, algName, EC.generalEcAttributes);
        return EC.generalEcAttributes;
    }

  public static Map unmodifiableCopy(HashMap copy) {
        // The source map is copied before wrapping, so later puts into copy do not show through
        // the returned view, which rejects changes.
        return Collections.unmodifiableMap(new HashMap(copy));
    }

  public static void putEcParameters(
        int nullBase,
        int single,
        p_2 base64Url,
        HashMap destination,
        Integer key
    ) {
        // Entries are keyed by the Integer key; a repeated key replaces the earlier o_2.
        destination.put(
            key,
            new o_2(
                nullBase,
                single,
                base64Url
            )
        );
    }

  public static void putKeyParameters(
        int nullPrivate,
        String single,
        HashMap d,
        String base64Url
    ) {
        // The key is the base64Url argument and the value a d_2 built from nullPrivate and single;
        // a repeated key replaces the old entry.
        d.put(base64Url, new d_2(nullPrivate, single));
    }

  public static void appendAndAddAlgorithmWithBuilder(
        String prefix,
        String value,
        String algorithmName,
        StringBuilder builder,
        ConfigurableProvider provider
    ) {
        // Same steps as appendAndAddAlgorithm, without returning a new builder.
        builder.append(prefix);
        builder.append(value);
        provider.addAlgorithm(
            algorithmName,
            builder.toString()
        );
    }

  public static void appendAndAddAlgorithmFromParts(
        StringBuilder builder,
        String algorithmName,
        ConfigurableProvider provider,
        String algorithmObject
    ) {
        builder.append(algorithmName);
        // The builder contents become the value and algorithmObject the key.
        provider.addAlgorithm(
            algorithmObject,
            builder.toString()
        );
    }

  public static void appendObjectAndAddAlgorithmFromParts(
        StringBuilder builder,
        p_2 className,
        ConfigurableProvider provider,
        String className1
    ) {
        // The builder contents, ending in className, become the key and className1 the value.
        builder.append(className);
        provider.addAlgorithm(
            builder.toString(),
            className1
        );
    }

  public static void putDefaultAttribute(
        HashMap algorithm,
        p_2 oid
    ) {
        // Each oid maps to a new j7.a_2 built with 18; a repeated oid replaces the earlier value.
        algorithm.put(oid, new j7.a_2(18));
    }

  public static void addAlgorithmFromParts(
        ConfigurableProvider provider,
        String packageName,
        String simpleName,
        String key,
        p_2 algorithm
    ) {
        // Uses the overload that also takes a p_2; the class value is packageName + simpleName, so
        // "a.b." and "C" give "a.b.C".
        provider.addAlgorithm(key, algorithm, packageName + simpleName);
    }

  public static StringBuilder appendAndReturnBuilder(
        String className,
        String key,
        StringBuilder builder,
        ConfigurableProvider provider,
        p_2 oid
    ) {
        // The builder text ending in oid is registered as the key with className as value, then a
        // new builder holding key is returned.
        builder.append(oid);
        provider.addAlgorithm(
            builder.toString(),
            className
        );
        return new StringBuilder().append(key);
    }
}
