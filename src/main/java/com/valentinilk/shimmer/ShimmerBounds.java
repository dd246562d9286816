/*
 * Marks the region a shimmer spans with three stateless singletons: Custom, Window and View. Each
 * has a private constructor and a single INSTANCE, and equality is decided by class. As a result,
 * comparing a value against these singletons works with either == or equals.
 */
package com.valentinilk.shimmer;

public interface ShimmerBounds {
    public static final class Custom implements ShimmerBounds {
        public static final Custom INSTANCE = new Custom();

        private Custom() {
        }

        /**
         * Any object of the same class is equal to this one. Since the constructor is private,
         * INSTANCE is the only such object.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Custom)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed constant keeps hashCode consistent with the class-based equals. Window and View
         * each use their own constant.
         */
        public int hashCode() {
            return -1044536456;
        }

        /**
         * Returns the bare class name, which keeps log and debugger output readable.
         */
        public String toString() {
            return "Custom";
        }
    }

    public static final class Window implements ShimmerBounds {
        public static final Window INSTANCE = new Window();

        private Window() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Window)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -483200009;
        }

        public String toString() {
            return "Window";
        }
    }

    public static final class View implements ShimmerBounds {
        public static final View INSTANCE = new View();

        private View() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof View)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -1216173972;
        }

        public String toString() {
            return "View";
        }
    }
}
