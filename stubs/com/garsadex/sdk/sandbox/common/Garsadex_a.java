/*
 * Stand-in for the SDK's app sandbox, which is not rebuilt here: the type of the common
 * information that a callback may give the sandbox.
 */
package com.garsadex.sdk.sandbox.common;

public class Garsadex_a {
}
