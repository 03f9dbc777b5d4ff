package galsara;

/**
 * Events of the lead edit screen; most are stateless singletons, so compare them by reference or
 * type.
 */
public abstract class GalsaRaEvent
{

    public static final class City extends GalsaRaEvent
    {
        
        public static final City INSTANCE = new City();
    }
    public static final class CompanyName extends GalsaRaEvent
    {
        
        public static final CompanyName INSTANCE = new CompanyName();
    }
    public static final class Country extends GalsaRaEvent
    {
        
        public static final Country INSTANCE = new Country();
    }
    /**
     * Carries the local id of a custom field and is compared by value, not by identity.
     */
    public static final class CustomFieldEvent extends GalsaRaEvent
    {
        
        public final long localId;

        public CustomFieldEvent(long localId)
        {
            this.localId = localId;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }

            else if (!(o instanceof CustomFieldEvent)) {
                return false;
            }

            CustomFieldEvent that = (CustomFieldEvent)(o);
            return this.localId == that.localId;
        }

        @Override
        public int hashCode()
        {
            return Long.hashCode(localId);
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder("CustomField(localId=");
            sb.append(localId);
            sb.append(')');
            return sb.toString();
        }

    }

    public static final class Description extends GalsaRaEvent
    {
        
        public static final Description INSTANCE = new Description();
    }
    public static final class DontLogCalls extends GalsaRaEvent
    {
        
        public static final DontLogCalls INSTANCE = new DontLogCalls();
    }
    public static final class Email extends GalsaRaEvent
    {
        
        public static final Email INSTANCE = new Email();
    }
    public static final class Facebook extends GalsaRaEvent
    {
        
        public static final Facebook INSTANCE = new Facebook();
    }
    public static final class Fax extends GalsaRaEvent
    {
        
        public static final Fax INSTANCE = new Fax();
    }
    public static final class FieldsMode extends GalsaRaEvent
    {
        
        public static final FieldsMode INSTANCE = new FieldsMode();
    }
    public static final class FirstName extends GalsaRaEvent
    {
        
        public static final FirstName INSTANCE = new FirstName();
    }
    public static final class Location extends GalsaRaEvent
    {
        
        public static final Location INSTANCE = new Location();
    }
    public static final class Industry extends GalsaRaEvent
    {
        
        public static final Industry INSTANCE = new Industry();
    }
    public static final class LastName extends GalsaRaEvent
    {
        
        public static final LastName INSTANCE = new LastName();
    }
    /**
     * Subgroup that lets handlers match a whole family of events with one instanceof check.
     */
    public static abstract class GroupedEvent extends GalsaRaEvent
    {
        public static final class Contact extends GroupedEvent
        {
            
            public static final Contact INSTANCE = new Contact();
        }
        public static final class CustomFields extends GroupedEvent
        {
            
            public static final CustomFields INSTANCE = new CustomFields();
        }
        public static final class Header extends GroupedEvent
        {
            
            public static final Header INSTANCE = new Header();
        }
        public static final class LeadInfo extends GroupedEvent
        {
            
            public static final LeadInfo INSTANCE = new LeadInfo();
        }
        public static final class Organization extends GroupedEvent
        {
            
            public static final Organization INSTANCE = new Organization();
        }
        public static final class Other extends GroupedEvent
        {
            
            public static final Other INSTANCE = new Other();
        }
    }
    public static final class LinkedIn extends GalsaRaEvent
    {
        
        public static final LinkedIn INSTANCE = new LinkedIn();
    }
    public static final class Mobile extends GalsaRaEvent
    {
        
        public static final Mobile INSTANCE = new Mobile();
    }
    public static final class Owner extends GalsaRaEvent
    {
        
        public static final Owner INSTANCE = new Owner();
    }
    public static final class Phone extends GalsaRaEvent
    {
        
        public static final Phone INSTANCE = new Phone();
    }
    public static final class Zip extends GalsaRaEvent
    {
        
        public static final Zip INSTANCE = new Zip();
    }
    public static final class Region extends GalsaRaEvent
    {
        
        public static final Region INSTANCE = new Region();
    }
    public static final class Skype extends GalsaRaEvent
    {
        
        public static final Skype INSTANCE = new Skype();
    }
    public static final class Source extends GalsaRaEvent
    {
        
        public static final Source INSTANCE = new Source();
    }
    public static final class Status extends GalsaRaEvent
    {
        
        public static final Status INSTANCE = new Status();
    }
    public static final class Street extends GalsaRaEvent
    {
        
        public static final Street INSTANCE = new Street();
    }
    public static final class Tags extends GalsaRaEvent
    {
        
        public static final Tags INSTANCE = new Tags();
    }
    public static final class Title extends GalsaRaEvent
    {
        
        public static final Title INSTANCE = new Title();
    }
    public static final class Twitter extends GalsaRaEvent
    {
        
        public static final Twitter INSTANCE = new Twitter();
    }
    public static final class UnqualifiedReason extends GalsaRaEvent
    {
        
        public static final UnqualifiedReason INSTANCE = new UnqualifiedReason();
    }
    public static final class Website extends GalsaRaEvent
    {
        
        public static final Website INSTANCE = new Website();
    }
}
