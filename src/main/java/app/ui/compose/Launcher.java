/*
 * Single-method contract, implemented by ContentHost, that runs collection for a ContextProvider
 * within a continuation.
 */
package app.ui.compose;

import x4.StartUploadContinuation;

public interface Launcher {
   Object collect(ContextProvider scanner, StartUploadContinuation completion);
}
