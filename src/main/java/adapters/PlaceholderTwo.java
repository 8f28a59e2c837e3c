package adapters;

/**
 * Declares a second empty package-private class with no fields or methods.
 */
class PlaceholderTwo {
}
