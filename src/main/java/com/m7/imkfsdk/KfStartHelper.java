package com.m7.imkfsdk;

/**
 * Stand-in for the start helper of the 7moor customer-service SDK (com.m7.imkfsdk), which is not
 * rebuilt here: it keeps only the entrance the chat was opened from, which the card rows read
 * (1 or 3: a goods card, 2 or 4: an order card).
 */
public class KfStartHelper {

    public static int entrance;
}
