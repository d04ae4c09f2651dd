/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.jalvevia.news;

public final class TelegordaApp_ComponentTreeDeps {
}
