/*
 * Registers BigDecimalAdapter on a Gson instance and checks two things: an amount read from a JSON
 * string and written back keeps every digit, and non-numeric text fails with JsonSyntaxException.
 */
package com.selratia.base.util.gson;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

import java.math.BigDecimal;

public class BigDecimalAdapterTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(BigDecimal.class, new BigDecimalAdapter()).create();

    @Test
    public void keepsEveryDigitOfAnAmountBothWays() {
        // Its 29 significant digits exceed what a double holds exactly.
        BigDecimal value = gson.fromJson("\"12345678901234567890.123456789\"", BigDecimal.class);
        assertEquals("12345678901234567890.123456789", value.toPlainString());
        assertEquals("\"12345678901234567890.123456789\"", gson.toJson(value));
    }

    @Test(expected = JsonSyntaxException.class)
    public void reportsANonNumberAsASyntaxError() {
        gson.fromJson("\"twelve\"", BigDecimal.class);
    }
}
