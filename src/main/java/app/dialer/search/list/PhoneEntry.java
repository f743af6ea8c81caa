package app.dialer.search.list;

/**
 * One row of a list: a label, and the number to dial; a null number means the label's digits are
 * dialed.
 */
public class PhoneEntry {
    public String label;
    public String number;
}
