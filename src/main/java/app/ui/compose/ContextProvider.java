/*
 * Supplies a scanner state, and a region and a count for given coordinates.
 */
package app.ui.compose;

import E0.Coordinates;

public interface ContextProvider {
   G.ScannerState getState();

   n0.Region getPainter(Coordinates idx);

   long getCount(Coordinates idx);
}
