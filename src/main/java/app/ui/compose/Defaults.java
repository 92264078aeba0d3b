/*
 * Two composition keys, each wrapping its own new DefaultLambda(4) instance rather than sharing
 * one.
 */
package app.ui.compose;

import D.DefaultLambda;

import T.CompositionKey;

public abstract class Defaults {
    public static final CompositionKey defaultsSmall = new CompositionKey(new DefaultLambda(4));
    public static final CompositionKey defaultsLarge = new CompositionKey(new DefaultLambda(4));
}
