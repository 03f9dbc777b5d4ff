/*
 * Takes values from the summary fragment's subscriptions and writes them into that fragment's
 * views, picking a branch by the mode fixed at construction. In mode 0 it takes a combined
 * SummaryData and sums each product's selling price times quantity. It converts lines in other
 * currencies through the exchange-rate map, applies the percentage discount, and shows the
 * subtotal and total; SBG accounts get only an unconverted, undiscounted total. In any other mode
 * it takes the deal's permission set and shows or enables the editing controls.
 */
package com.selratia.base.ui.products;

import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.api.model.Product;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.ui.emails.EmailActionClickListener;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.LocalizedNumberFormatter;
import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import filtering.header.ClickDispatcher;

public final class DiscountSummaryAction implements rx.functions.Action1 {
    /**
     * ProductsSummaryFragment passes 0 for the summary stream and 1 for permissions; any nonzero
     * value takes the permissions branch.
     */
    public final int mode;
    public final ProductsSummaryFragment owner;

    public DiscountSummaryAction(ProductsSummaryFragment productsSummaryFragment, int mode) {
        this.mode = mode;
        this.owner = productsSummaryFragment;
    }

    // Mode 0 renders the summary values, any other mode applies the update permission.
    @Override
    public final void call(Object obj) {
        int action = this.mode;
        ProductsSummaryFragment productsSummaryFragment = this.owner;
        switch (action) {
            case 0:
                ProductsSummaryFragment.SummaryData summaryData = (ProductsSummaryFragment.SummaryData) obj;
                BigDecimal discount = summaryData.discount;
                // Rebound on every emission, before the SBG check, so a click always carries the
                // latest discount in both layouts.
                productsSummaryFragment.discountRow.setOnClickListener(new ClickDispatcher(7, productsSummaryFragment, discount));
                // SBG path: a plain sum of price times quantity, with no conversion, discount or
                // rounding, formatted in the deal currency; the subtotal, the discount text and
                // the deal-value button are left alone.
                if (productsSummaryFragment.isSbgAccount) {
                    BigDecimal zero = BigDecimal.ZERO;
                    BigDecimal total = zero;
                    for (Product product : summaryData.products) {
                        total = total.add(product.sellingPrice.multiply(BigDecimal.valueOf(product.quantity)));
                    }
                    Money money = summaryData.money;
                    LocalizedNumberFormatter currencyFormat = CurrencyFormats.currencyFormat(money.currency);
                    productsSummaryFragment.totalValue.setText(((NumberFormat) currencyFormat.formatter).format(total));
                    return;
                }
                BigDecimal noAmount = BigDecimal.ZERO;
                BigDecimal subtotal = noAmount;
                for (Product product : summaryData.products) {
                    BigDecimal lineValue = product.sellingPrice.multiply(BigDecimal.valueOf(product.quantity));
                    String productCurrency = product.currency;
                    Money dealMoney = summaryData.money;
                    String dealCurrency = dealMoney.currency;
                    ProductPrices productPrices = summaryData.exchangeRates;
                    // Values in another currency are converted through the exchange rates, or count as zero without a rate.
                    if (!productCurrency.equals(dealCurrency)) {
                        ImmutableMap<String, BigDecimal> rates = productPrices.prices;
                        if (rates.containsKey(productCurrency) && rates.containsKey(dealCurrency)) {
                            BigDecimal productRate = rates.get(productCurrency);
                            BigDecimal dealRate = rates.get(dealCurrency);
                            RoundingMode roundingMode = RoundingMode.HALF_UP;
                            // Multiplies by the product rate and divides by the deal rate, keeping
                            // six decimals: 30 at rates 1.2 and 1.0 gives 36.000000. A zero deal
                            // rate makes divide throw ArithmeticException.
                            lineValue = lineValue.multiply(productRate).divide(dealRate, 6, roundingMode);
                        } else {
                            lineValue = BigDecimal.ZERO;
                        }
                    }
                    subtotal = subtotal.add(lineValue);
                }
                BigDecimal minimum = BigDecimal.ZERO;
                BigDecimal discountedTotal = subtotal;
                // The discount is a percentage: 15 gives factor 0.85, so 36 becomes 30.6, and −10
                // gives 1.10. Above 100 the factor goes negative, e.g. 120 gives −0.2, and max
                // clamps it to 0. A zero discount skips the multiply.
                if (discount.compareTo(minimum) != 0) {
                    BigDecimal subtract = BigDecimal.ONE.subtract(discount.movePointLeft(2));
                    discountedTotal = discountedTotal.multiply(subtract.max(minimum));
                }
                RoundingMode totalRounding = RoundingMode.HALF_UP;
                // Rounding to cents happens only here, after conversion and discount: 30.6 shows
                // as 30.60 and 30.605 as 30.61.
                BigDecimal roundedSubtotal = subtotal.setScale(2, totalRounding);
                BigDecimal roundedTotal = discountedTotal.setScale(2, totalRounding);
                // Enabled only when the total differs from the deal's stored value; compareTo
                // ignores scale, so 30.60 matches 30.6.
                productsSummaryFragment.setDealValueButton.setEnabled(roundedTotal.compareTo(summaryData.money.value) != 0);
                productsSummaryFragment.setDealValueButton.setOnClickListener(new EmailActionClickListener(productsSummaryFragment, summaryData, roundedTotal, 1));
                Money summaryMoney = summaryData.money;
                LocalizedNumberFormatter totalFormat = CurrencyFormats.currencyFormat(summaryMoney.currency);
                // longValue truncates, so a 12.5 discount displays as 12.
                productsSummaryFragment.discountValue.setText(productsSummaryFragment.getString(R.string.products_discount_value, Long.valueOf(discount.longValue())));
                TextView textView = productsSummaryFragment.subtotalValue;
                NumberFormat numberFormat = (NumberFormat) totalFormat.formatter;
                textView.setText(numberFormat.format(roundedSubtotal));
                productsSummaryFragment.totalValue.setText(numberFormat.format(roundedTotal));
                return;
            default:
                // The deal-value button needs UPDATE and a non-SBG account; the divider and the
                // discount row need UPDATE alone.
                ParcelableActionsSet parcelableActionsSet = (ParcelableActionsSet) obj;
                boolean canUpdate = parcelableActionsSet.hasAction(PermissionAction.UPDATE);
                productsSummaryFragment.setDealValueButton.setVisibility((canUpdate && !productsSummaryFragment.isSbgAccount) ? View.VISIBLE : View.GONE);
                productsSummaryFragment.listBottomDivider.setVisibility(canUpdate ? View.VISIBLE : View.GONE);
                productsSummaryFragment.discountRow.setEnabled(canUpdate);
                return;
        }
    }
}
