/*
 * Handles WebView download requests in two ways. Inline data: URLs are decoded in memory from
 * base64 or percent-encoding, capped at 32 MiB, given a sanitized file name and written by
 * saveToDownloads. saveToDownloads writes through MediaStore on API 29 and above, or as a plain
 * file in the public Downloads folder below that. http and https URLs go to the system
 * DownloadManager with the WebView's cookies, the user agent and a Referer. Outcomes are shown
 * with Toasts on the held Context, except other schemes, which are only logged.
 */
package app.bridge3;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.CharsKt;

/** Built-in downloads glue. */
public final class DownloadHandler implements DownloadListener {
  /**
   * 32 MiB (33554432 bytes); checked against the base64 size estimate before decoding and against
   * the decoded length afterwards.
   */
  private static final long MAX_DATA_URL_BYTES = 32L * 1024L * 1024L;
  private static final String DEFAULT_MIME_TYPE = "application/octet-stream";
  private static final String DEFAULT_FILE_NAME = "download";
  private static final int MAX_FILE_NAME_LENGTH = 200;
  public final Context context;

  public DownloadHandler(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  /**
   * Keeps only the part after the last '/' or '\', trims it, and falls back to the default name
   * for empty, '.' or '..'. For example, 'a/b\c:d.txt' becomes 'c_d.txt'.
   */
  public static String sanitizeFileName(String name) {
    String cleaned = StringsKt.substringAfterLast(name, '/', name);
    cleaned = StringsKt.substringAfterLast(cleaned, '\\', cleaned);
    String trimmed = StringsKt.trim((CharSequence) cleaned).toString();
    if (trimmed.length() == 0 || Intrinsics.areEqual(trimmed, ".") || Intrinsics.areEqual(trimmed, "..")) {
      return DEFAULT_FILE_NAME;
    }
    StringBuilder builder = new StringBuilder(trimmed.length());
    int length = trimmed.length();
    for (int index = 0; index < length; index++) {
      char ch = trimmed.charAt(index);
      // Drop control characters (< 0x20) and DEL (0x7F); replace
      // filesystem-illegal characters with an underscore.
      if (ch < ' ' || ch == 0x7f) continue;
      // After the splits above no slashes remain, so in practice this turns < > : " | ? * into
      // '_'.
      if (StringsKt.contains("<>:\"|?*\\/", ch, false)) {
        ch = '_';
      }
      builder.append(ch);
    }
    String sanitized = builder.toString();
    // A name made only of control characters ends up empty here.
    if (sanitized.length() == 0) {
      return DEFAULT_FILE_NAME;
    }
    // take counts UTF-16 chars, so a 250-char name keeps its first 200.
    return StringsKt.take(sanitized, MAX_FILE_NAME_LENGTH);
  }

  @Override
  public void onDownloadStart(
      String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    Intrinsics.checkNotNullParameter(url, "url");
    android.net.Uri parsedUri;
    Object uriResult = null;
    try {
      // Uri.parse runs in a Result-style wrapper. Any throwable leaves parsedUri null, which fails
      // both the data and the http checks and ends in the ignored-scheme log.
      uriResult = android.net.Uri.parse(url);
    } catch (Throwable throwable) {
      uriResult = ResultKt.createFailure(throwable);
    }
    if (uriResult instanceof Result.Failure) {
      parsedUri = null;
    } else {
      parsedUri = (android.net.Uri) uriResult;
    }
    String scheme = parsedUri == null ? null : parsedUri.getScheme();
    String lowerScheme = scheme == null ? null : scheme.toLowerCase(Locale.ROOT);
    boolean isDataUrl = Intrinsics.areEqual(lowerScheme, "data");
    if (isDataUrl) {
      DecodedDataUrl decoded = null;
      // The scheme check lowercases, but this prefix test is case-sensitive, so 'DATA:...' counts
      // as a data URL yet is never decoded and ends in the failure toast.
      if (StringsKt.startsWith(url, "data:", false)) {
        int comma = StringsKt.indexOf(url, ',', 0, false);
        if (comma >= 0) {
          // For 'data:text/plain;name="a%20b.txt";base64,SGk=' the metadata is
          // 'text/plain;name="a%20b.txt";base64' and the payload is 'SGk='. A missing comma leaves
          // decoded null.
          String metadata = url.substring(5, comma);
          Intrinsics.checkNotNullExpressionValue(metadata, "substring(...)");
          String payload = url.substring(comma + 1);
          Intrinsics.checkNotNullExpressionValue(payload, "substring(...)");
          List<String> parts = StringsKt.split(metadata, new char[] {';'}, false, 0);
          Object mimeToken = CollectionsKt.firstOrNull((List<? extends Object>) parts);
          String rawMime = mimeToken instanceof String ? (String) mimeToken : null;
          String mime = null;
          // Only the first metadata token can supply the type, and only if it contains '/'.
          // Otherwise the listener's mimeType is used unless it is blank, and then the
          // octet-stream default.
          if (rawMime != null && StringsKt.contains(rawMime, '/', false)) {
            mime = StringsKt.trim((CharSequence) rawMime).toString();
            if (mime.length() == 0) {
              mime = null;
            }
          }
          if (mime == null) {
            mime = (mimeType == null || StringsKt.isBlank(mimeType)) ? DEFAULT_MIME_TYPE : mimeType;
          }
          boolean base64 = false;
          // A token equal to base64, ignoring case, selects base64 wherever it appears.
          for (String part : parts) {
            if (StringsKt.equals(part, "base64", true)) {
              base64 = true;
              break;
            }
          }
          String requestedFileName = null;
          // The first name= or filename= token (key trimmed, case-insensitive) that decodes to a
          // non-blank value wins. Surrounding double quotes are removed and URLDecoder turns '+'
          // into a space, so 'name="a%20b.txt"' yields 'a b.txt'.
          for (String part : parts) {
            String candidate = null;
            int equals = StringsKt.indexOf(part, '=', 0, false);
            // equals > 0 skips tokens with no key, such as '=x'.
            if (equals > 0) {
              String key = StringsKt.trim((CharSequence) part.substring(0, equals)).toString().toLowerCase(Locale.ROOT);
              Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
              if (Intrinsics.areEqual(key, "name") || Intrinsics.areEqual(key, "filename")) {
                String encoded = StringsKt.trim((CharSequence) part.substring(equals + 1)).toString();
                if (encoded.length() >= 2 && encoded.length() != 0 && encoded.charAt(0) == '"' && StringsKt.last(encoded) == '"') {
                  encoded = encoded.substring(1, encoded.length() - 1);
                  Intrinsics.checkNotNullExpressionValue(encoded, "substring(...)");
                }
                Object decodedName;
                try {
                  decodedName = URLDecoder.decode(encoded, StandardCharsets.UTF_8.name());
                  Intrinsics.checkNotNullExpressionValue(decodedName, "decode(...)");
                  String trimmed = StringsKt.trim((CharSequence) (String) decodedName).toString();
                  // A blank decoded name is treated like a failed decode, and the search goes on
                  // with the next token.
                  decodedName = trimmed.length() == 0 ? null : trimmed;
                } catch (Throwable throwable) {
                  decodedName = ResultKt.createFailure(throwable);
                }
                if (decodedName instanceof Result.Failure) {
                  decodedName = null;
                }
                candidate = (String) decodedName;
              }
            }
            if (candidate != null) {
              requestedFileName = candidate;
              break;
            }
          }
          try {
            byte[] bytes = null;
            if (base64) {
              String base64Payload = payload;
              // The stripped copy is only built when the scan finds whitespace; otherwise the
              // payload is used as is.
              for (int index = 0; index < payload.length(); index++) {
                if (CharsKt.isWhitespace(payload.charAt(index))) {
                  // Strip all whitespace once any is present.
                  StringBuilder stripped = new StringBuilder();
                  for (int position = 0; position < payload.length(); position++) {
                    char ch = payload.charAt(position);
                    if (!CharsKt.isWhitespace(ch)) {
                      stripped.append(ch);
                    }
                  }
                  base64Payload = stripped.toString();
                  break;
                }
              }
              int estimatedPlainSize;
              if (base64Payload.length() == 0) {
                estimatedPlainSize = 0;
              } else {
                int padding = StringsKt.last(base64Payload) == '=' ? 1 : 0;
                if (base64Payload.length() > 1 && base64Payload.charAt(base64Payload.length() - 2) == '=') {
                  padding++;
                }
                // 'SGk=' has length 4 and one '=', so the estimate is 4 / 4 * 3 - 1 = 2 bytes. An
                // estimate over 32 MiB leaves bytes null without decoding.
                estimatedPlainSize = base64Payload.length() / 4 * 3 - padding;
              }
              // Oversized payloads are rejected before decoding.
              if (estimatedPlainSize <= MAX_DATA_URL_BYTES) {
                bytes = Base64.decode(base64Payload, Base64.DEFAULT);
              }
            } else {
              // Percent-decoded payloads get no estimate; their size is only checked after
              // decoding.
              bytes = percentDecode(payload);
            }
            if (bytes != null && bytes.length <= MAX_DATA_URL_BYTES) {
              decoded = new DecodedDataUrl(bytes, mime, requestedFileName);
            }
          } catch (Exception exception) {
            Log.w("OctoDeskDownload", "failed to decode data-url payload", exception);
          }
        }
      }
      if (decoded == null) {
        Log.w("OctoDeskDownload", "invalid data-url download");
        Toast.makeText(context, "\u4e0b\u8f7d\u5931\u8d25\uff1a\u65e0\u6cd5\u89e3\u6790\u6587\u4ef6\u5185\u5bb9", Toast.LENGTH_LONG).show();
        return;
      }
      // A name from the data URL wins; otherwise URLUtil.guessFileName derives one from
      // contentDisposition and the MIME type against a fixed https URL.
      String suggestedName =
          decoded.suggestedFileName
              != null
              ? decoded.suggestedFileName
              : URLUtil.guessFileName("https://files.example/download", contentDisposition, decoded.mimeType);
      // sanitizeFileName always returns a non-empty name of at most 200 chars.
      String fileName = sanitizeFileName(suggestedName != null ? suggestedName : DEFAULT_FILE_NAME);
      // Any Exception from saving is logged and turned into a failure toast, including the
      // IllegalStateException for a null MediaStore result.
      try {
        saveToDownloads(decoded, fileName);
        Toast.makeText(context, "\u4e0b\u8f7d\u5df2\u5b8c\u6210\uff0c\u53ef\u5728\u7cfb\u7edf\u300c\u4e0b\u8f7d\u300d\u4e2d\u67e5\u770b", Toast.LENGTH_SHORT).show();
      } catch (Exception exception) {
        Log.e("OctoDeskDownload", "data-url download failed", exception);
        Toast.makeText(context, "\u4e0b\u8f7d\u5931\u8d25\uff1a\u65e0\u6cd5\u4fdd\u5b58\u6587\u4ef6", Toast.LENGTH_LONG).show();
      }
      return;
    }

    boolean isHttp = false;
    if (parsedUri != null) {
      String uriScheme = parsedUri.getScheme();
      String lowerUriScheme = uriScheme == null ? null : uriScheme.toLowerCase(Locale.ROOT);
      isHttp = CollectionsKt.contains(CollectionsKt.listOf(new String[] {"http", "https"}), lowerUriScheme);
    }
    if (!isHttp) {
      Log.w("OctoDeskDownload", "ignoring non-http(s) download URL: " + url);
      return;
    }

    // A null guess falls back to the default name before sanitizing.
    String fileName =
        URLUtil.guessFileName(url, contentDisposition, mimeType);
    if (fileName == null) {
      fileName = DEFAULT_FILE_NAME;
    }
    fileName = sanitizeFileName(fileName);
    // Unlike the data path, a blank but non-null mimeType is passed through as is.
    String resolvedMimeType =
        mimeType != null ? mimeType : DEFAULT_MIME_TYPE;

    android.app.DownloadManager.Request request;
    try {
      // Building the request and adding headers share one try, so an IllegalStateException from
      // any of these calls stops with a toast before the DownloadManager is looked up.
      request =
          new android.app.DownloadManager.Request(parsedUri)
              .setMimeType(resolvedMimeType)
              .setTitle(fileName)
              .setDescription("OctoDesk \u00b7 \u4e0b\u8f7d\u5230\u672c\u673a")
              .setNotificationVisibility(
                  android.app.DownloadManager.Request
                      .VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
              .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
      // A cookie lookup failure or a blank cookie string just leaves out the Cookie header.
      Object cookieResult = null;
      try {
        cookieResult = CookieManager.getInstance().getCookie(url);
      } catch (Throwable cookieThrowable) {
        cookieResult = ResultKt.createFailure(cookieThrowable);
      }
      String cookieHeader = cookieResult instanceof Result.Failure ? null : (String) cookieResult;
      if (cookieHeader != null && !StringsKt.isBlank(cookieHeader)) {
        request.addRequestHeader("Cookie", cookieHeader);
      }
      if (userAgent != null && !StringsKt.isBlank(userAgent)) {
        request.addRequestHeader("User-Agent", userAgent);
      }
      request.addRequestHeader("Accept", "*/*");
      request.addRequestHeader("Referer", parsedUri.getScheme() + "://" + parsedUri.getHost() + "/");
      request.allowScanningByMediaScanner();
    } catch (IllegalStateException exception) {
      Log.e("OctoDeskDownload", "failed to build DownloadManager.Request", exception);
      Toast.makeText(context,
              "\u65e0\u6cd5\u542f\u52a8\u7cfb\u7edf\u4e0b\u8f7d\u5668\uff1a" + exception.getMessage(), Toast.LENGTH_LONG)
          .show();
      return;
    }

    // A null service or one of another type both lead to the toast and stop without enqueueing.
    Object dmService = context.getSystemService(Context.DOWNLOAD_SERVICE);
    DownloadManager manager = dmService instanceof DownloadManager ? (DownloadManager) dmService : null;
    if (manager == null) {
      Toast.makeText(context, "\u7cfb\u7edf\u4e0b\u8f7d\u670d\u52a1\u4e0d\u53ef\u7528", Toast.LENGTH_LONG).show();
      return;
    }
    try {
      // Only SecurityException and IllegalArgumentException are caught; the success toast shows
      // once enqueue returns.
      manager.enqueue(request);
      Toast.makeText(context,
              "\u5df2\u5f00\u59cb\u4e0b\u8f7d\uff0c\u8bf7\u5728\u7cfb\u7edf\u901a\u77e5\u4e2d\u67e5\u770b\u8fdb\u5ea6",
              android.widget.Toast.LENGTH_SHORT)
          .show();
    } catch (SecurityException securityException) {
      Log.e("OctoDeskDownload", "DownloadManager.enqueue rejected URL", securityException);
      Toast.makeText(context,
              "\u4e0b\u8f7d\u88ab\u7cfb\u7edf\u62d2\u7edd\uff1a" + securityException.getMessage(), Toast.LENGTH_LONG)
          .show();
    } catch (IllegalArgumentException illegalArgumentException) {
      Log.e("OctoDeskDownload", "DownloadManager.enqueue invalid request", illegalArgumentException);
      Toast.makeText(context,
              "\u4e0b\u8f7d\u8bf7\u6c42\u65e0\u6548\uff1a" + illegalArgumentException.getMessage(), Toast.LENGTH_LONG)
          .show();
    }
  }

  /** Percent-decodes to raw bytes; '+' stays literal and non-escaped text is encoded as UTF-8. */
  private static byte[] percentDecode(String payload) {
    // Literal runs are buffered in pending and flushed as UTF-8 before each escaped byte, so
    // 'a%20b' yields the three bytes 0x61 0x20 0x62.
    ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length());
    StringBuilder pending = new StringBuilder();
    for (int i = 0; i < payload.length(); i++) {
      char ch = payload.charAt(i);
      if (ch != '%') {
        pending.append(ch);
        continue;
      }
      // Both hex digits must exist: '%4' at the end gives -1 and throws, as does any non-hex
      // digit.
      int hi = i + 2 < payload.length() ? Character.digit(payload.charAt(i + 1), 16) : -1;
      int lo = i + 2 < payload.length() ? Character.digit(payload.charAt(i + 2), 16) : -1;
      if (hi < 0 || lo < 0) {
        throw new IllegalArgumentException("malformed percent escape");
      }
      byte[] chunk = pending.toString().getBytes(StandardCharsets.UTF_8);
      out.write(chunk, 0, chunk.length);
      pending.setLength(0);
      out.write((hi << 4) | lo);
      // Together with the loop increment this moves past the '%' and both digits.
      i += 2;
    }
    byte[] chunk = pending.toString().getBytes(StandardCharsets.UTF_8);
    out.write(chunk, 0, chunk.length);
    return out.toByteArray();
  }

  /**
   * MediaStore.Downloads requires API 29 (older devices get a plain file). The entry is inserted with is_pending = 1 so it stays
   * hidden until the bytes are written, then set to 0 after a successful close.
   */
  public final void saveToDownloads(DecodedDataUrl decoded, String displayName) throws IOException {
    if (Build.VERSION.SDK_INT < 29) {
      // Below API 29 the file goes straight into the public Downloads folder.
      File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
      // The mkdirs result is ignored; a folder that still does not exist surfaces as an
      // IOException from createNewFile.
      folder.mkdirs();
      File target = new File(folder, displayName);
      int dot = displayName.lastIndexOf('.');
      String base = dot > 0 ? displayName.substring(0, dot) : displayName;
      String ext = dot > 0 ? displayName.substring(dot) : "";
      // A taken name is retried with a counter: 'report.pdf', then 'report (1).pdf', then 'report
      // (2).pdf'. A leading dot is not treated as an extension, so '.cfg' becomes '.cfg (1)'.
      for (int copy = 1; !target.createNewFile(); copy++) {
        target = new File(folder, base + " (" + copy + ")" + ext);
      }
      try (FileOutputStream file = new FileOutputStream(target)) {
        file.write(decoded.bytes);
      }
      return;
    }
    ContentResolver resolver = context.getContentResolver();
    ContentValues values = new ContentValues();
    // These keys are the MediaStore column names for display name, MIME type, relative path, size
    // and pending state.
    values.put("_display_name", displayName);
    values.put("mime_type", decoded.mimeType);
    values.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
    values.put("_size", Long.valueOf(decoded.bytes.length));
    values.put("is_pending", 1);
    Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
    // A null insert throws before the try below, so there is no entry to delete.
    if (uri == null) {
      throw new IllegalStateException("MediaStore insert returned null");
    }
    try {
      OutputStream output = resolver.openOutputStream(uri);
      if (output == null) {
        throw new IllegalStateException("MediaStore output stream unavailable");
      }
      try {
        output.write(decoded.bytes);
      } catch (Throwable throwable) {
        // Close the stream while keeping the write failure as the primary error.
        CloseableKt.closeFinally(output, throwable);
        throw throwable;
      }
      // Pending is cleared only after close returns, so a failure while closing also deletes the
      // entry.
      output.close();
      values.clear();
      values.put("is_pending", 0);
      resolver.update(uri, values, null, null);
    } catch (Exception exception) {
      // Remove the pending entry when saving did not complete.
      try {
        // A delete failure is swallowed so that the original exception is the one rethrown.
        resolver.delete(uri, null, null);
      } catch (Throwable deleteThrowable) {
        ResultKt.createFailure(deleteThrowable);
      }
      throw exception;
    }
  }
}
