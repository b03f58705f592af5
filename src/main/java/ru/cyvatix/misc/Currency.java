/*
 * Immutable pair of a code and a display name whose equals and hashCode both use the two fields,
 * so two instances match only when code and name are both equal.
 */
package ru.cyvatix.misc;

/**
 * A currency the user can pick for prices: its ISO code and its name in the app's language.
 */
public class Currency {

    private final String code;
    private final String name;

    public Currency(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Currency)) {
            return false;
        }
        Currency other = (Currency) o;
        // Both fields must be non-null; a null code or name throws here and in hashCode.
        return code.equals(other.code) && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return 31 * code.hashCode() + name.hashCode();
    }
}
