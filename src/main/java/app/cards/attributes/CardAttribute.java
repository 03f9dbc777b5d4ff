/*
 * Holds two strategies for filling a card cell's TextView: a Binder for when the attribute has a
 * value and an EmptyBinder for when it has none. Builder collects them. build demands a Binder and
 * falls back to the card_attributes_no_value label when no empty binder was set. The nested
 * binders set text from an attribute's name, from a fixed resource, or from a phone label chosen
 * by visiting the attribute.
 */
package app.cards.attributes;

import android.widget.TextView;

import app.adapters.DispatchFunction;
import app.attributes3.BaseAttributeVisitor;
import app.filters.ContactPhoneAttribute;
import app.filters.FilterAttribute;
import app.filters.NamedAttributeData;
import app.filters.NoEnrollmentAttributeData;
import checks.Preconditions;

import java.util.Objects;

public class CardAttribute
{

    public final Binder binder;
    public final EmptyBinder emptyBinder;

    /**
     * Fills the view for an attribute that has a value; implementations decide how much of the
     * attribute they read.
     */
    public interface Binder
    {
        void bind(TextView view, FilterAttribute.Visitable filterAttribute);
    }

    /**
     * Has the same shape as Binder but is a separate type, so LabelResourceBinder fits only here
     * and FixedResourceBinder only in Binder.
     */
    public interface EmptyBinder
    {
        void bind(TextView view, FilterAttribute.Visitable filterAttribute);
    }

    public static final class Builder
    {

        public Binder binder;

        public EmptyBinder emptyBinder;

        public static Builder create()
        {
            return new Builder();
        }

        /**
         * Unlike the empty setters, this can be called again; each call replaces the previous
         * binder.
         */
        public void setResource(int resId)
        {
            binder = new FixedResourceBinder(resId);
        }

        public void setEmptyResource(int resId)
        {
            // A builder takes at most one empty binder; a second call to either empty setter fails
            // this check.
            Preconditions.checkState(emptyBinder == null);
            emptyBinder = new LabelResourceBinder(resId);
        }

        public void setEmptyBinder(DispatchFunction binder)
        {
            Preconditions.checkState(emptyBinder == null);
            // The assignment compiles only because DispatchFunction is an EmptyBinder.
            emptyBinder = binder;
        }

        public CardAttribute build()
        {
            // requireNonNull throws NullPointerException when setResource was never called.
            return new CardAttribute(Objects.requireNonNull(binder), emptyBinder == null ? new LabelResourceBinder(com.selratia.base.R.string.card_attributes_no_value) : emptyBinder);
        }
    }

    public CardAttribute(Binder binder, EmptyBinder emptyBinder)
    {
        this.binder = binder;
        this.emptyBinder = emptyBinder;
    }

    public EmptyBinder getEmptyBinder()
    {
        return emptyBinder;
    }

    public Binder getBinder()
    {
        return binder;
    }

    public Binder binder()
    {
        return getBinder();
    }

    /**
     * The binder that fills a cell's label: the one used when the attribute has a value.
     */
    public Binder labelBinder()
    {
        return getBinder();
    }

    public static final class StringBinder implements Binder
    {
        @Override
        public void bind(TextView tv, FilterAttribute.Visitable filterAttribute)
        {
            // The cast is unchecked; any attribute that is not NamedAttributeData throws
            // ClassCastException here.
            tv.setText(((NamedAttributeData)filterAttribute).name);
        }
    }

    public static final class FixedResourceBinder implements Binder
    {
        public final int resId;

        public FixedResourceBinder(int resId)
        {
            this.resId = resId;
        }

        @Override
        public void bind(TextView tv, FilterAttribute.Visitable filterAttribute)
        {
            // The attribute is ignored, so every bind shows the same text.
            tv.setText(resId);
        }
    }

    public static final class LabelResourceBinder implements EmptyBinder
    {
        public final int resId;

        public LabelResourceBinder(int resId)
        {
            this.resId = resId;
        }

        @Override
        public void bind(TextView tv, FilterAttribute.Visitable filterAttribute)
        {
            tv.setText(resId);
        }
    }

    public static final class PhoneLabelBinder implements Binder
    {
        /**
         * A single shared visitor that maps an attribute to the string resource id of its phone
         * label; it overrides the enrollment and contact-phone cases.
         */
        public static final BaseAttributeVisitor<Integer> PHONE_LABEL_SELECTOR = new BaseAttributeVisitor<Integer>()
                                                                       {

                                                                           @Override
                                                                           public Integer visit(NoEnrollmentAttributeData noEnrollmentAttributeData)
                                                                           {
                                                                               return com.selratia.base.R.string.card_phones_label;
                                                                           }

                                                                           @Override
                                                                           public Integer visit(ContactPhoneAttribute contactPhoneAttribute)
                                                                           {
                                                                               // Both numbers set or both missing gives the generic
                                                                               // phones label; exactly one set picks a specific
                                                                               // label, e.g. phone set and mobile null yields
                                                                               // card_work_label.
                                                                               if (contactPhoneAttribute.phone != null && contactPhoneAttribute.mobile != null
                                                                                        || contactPhoneAttribute.phone == null && contactPhoneAttribute.mobile == null)
                                                                               {
                                                                                   return com.selratia.base.R.string.card_phones_label;
                                                                               }
                                                                               else
                                                                               {
                                                                                   return contactPhoneAttribute.mobile != null
                                                                                                                       ? com.selratia.base.R.string.card_mobile_label
                                                                                                                       : com.selratia.base.R.string.card_work_label;
                                                                               }
                                                                           }

                                                                       };


        @Override
        public void bind(TextView tv, FilterAttribute.Visitable filterAttribute)
        {
            // The visit result is unboxed, so the selector must return a non-null id for every
            // attribute type bound here.
            tv.setText(filterAttribute.accept(PHONE_LABEL_SELECTOR).intValue());
        }
    }
}
