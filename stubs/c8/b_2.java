// Stand-in for an obfuscated runtime class whose nested a_2 holds boolean values by index.
package c8;

public final class b_2 {
    public static final class a_2 {
        private final Boolean[] values;

        public a_2(Boolean... values) {
            this.values = values;
        }

        public Boolean c(int index) {
            return values[index];
        }
    }
}
