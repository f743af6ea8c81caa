/*
 * A plain mutable holder that its creators fill field by field, with no constructor and no checks.
 */
package app.dialer.search.list;

/**
 * One row of a list: a label, and the number to dial; a null number means the number written after
 * the label's separating '-' is dialed.
 */
public class PhoneEntry {
    public String label;
    public String number;
}
