package galsara;

/**
 * Events of the lead edit screen; most are stateless singletons, so compare them by reference or
 * type.
 */
public abstract class GalsaRaEvent
{

    public static final class EventA extends GalsaRaEvent
    {
        
        public static final EventA INSTANCE = new EventA();
    }
    public static final class EventB extends GalsaRaEvent
    {
        
        public static final EventB INSTANCE = new EventB();
    }
    public static final class EventC extends GalsaRaEvent
    {
        
        public static final EventC INSTANCE = new EventC();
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

    public static final class EventE extends GalsaRaEvent
    {
        
        public static final EventE INSTANCE = new EventE();
    }
    public static final class EventF extends GalsaRaEvent
    {
        
        public static final EventF INSTANCE = new EventF();
    }
    public static final class EventG extends GalsaRaEvent
    {
        
        public static final EventG INSTANCE = new EventG();
    }
    public static final class EventH extends GalsaRaEvent
    {
        
        public static final EventH INSTANCE = new EventH();
    }
    public static final class EventI extends GalsaRaEvent
    {
        
        public static final EventI INSTANCE = new EventI();
    }
    public static final class EventJ extends GalsaRaEvent
    {
        
        public static final EventJ INSTANCE = new EventJ();
    }
    public static final class EventK extends GalsaRaEvent
    {
        
        public static final EventK INSTANCE = new EventK();
    }
    public static final class EventL extends GalsaRaEvent
    {
        
        public static final EventL INSTANCE = new EventL();
    }
    public static final class EventM extends GalsaRaEvent
    {
        
        public static final EventM INSTANCE = new EventM();
    }
    public static final class EventN extends GalsaRaEvent
    {
        
        public static final EventN INSTANCE = new EventN();
    }
    /**
     * Subgroup that lets handlers match a whole family of events with one instanceof check.
     */
    public static abstract class GroupedEvent extends GalsaRaEvent
    {
        public static final class GroupedEventA extends GroupedEvent
        {
            
            public static final GroupedEventA INSTANCE = new GroupedEventA();
        }
        public static final class GroupedEventB extends GroupedEvent
        {
            
            public static final GroupedEventB INSTANCE = new GroupedEventB();
        }
        public static final class GroupedEventC extends GroupedEvent
        {
            
            public static final GroupedEventC INSTANCE = new GroupedEventC();
        }
        public static final class GroupedEventD extends GroupedEvent
        {
            
            public static final GroupedEventD INSTANCE = new GroupedEventD();
        }
        public static final class GroupedEventE extends GroupedEvent
        {
            
            public static final GroupedEventE INSTANCE = new GroupedEventE();
        }
        public static final class GroupedEventF extends GroupedEvent
        {
            
            public static final GroupedEventF INSTANCE = new GroupedEventF();
        }
    }
    public static final class EventP extends GalsaRaEvent
    {
        
        public static final EventP INSTANCE = new EventP();
    }
    public static final class EventQ extends GalsaRaEvent
    {
        
        public static final EventQ INSTANCE = new EventQ();
    }
    public static final class EventR extends GalsaRaEvent
    {
        
        public static final EventR INSTANCE = new EventR();
    }
    public static final class EventS extends GalsaRaEvent
    {
        
        public static final EventS INSTANCE = new EventS();
    }
    public static final class EventT extends GalsaRaEvent
    {
        
        public static final EventT INSTANCE = new EventT();
    }
    public static final class EventU extends GalsaRaEvent
    {
        
        public static final EventU INSTANCE = new EventU();
    }
    public static final class EventV extends GalsaRaEvent
    {
        
        public static final EventV INSTANCE = new EventV();
    }
    public static final class EventW extends GalsaRaEvent
    {
        
        public static final EventW INSTANCE = new EventW();
    }
    public static final class EventX extends GalsaRaEvent
    {
        
        public static final EventX INSTANCE = new EventX();
    }
    public static final class EventY extends GalsaRaEvent
    {
        
        public static final EventY INSTANCE = new EventY();
    }
    public static final class EventZ extends GalsaRaEvent
    {
        
        public static final EventZ INSTANCE = new EventZ();
    }
    public static final class EventA0 extends GalsaRaEvent
    {
        
        public static final EventA0 INSTANCE = new EventA0();
    }
    public static final class EventB0 extends GalsaRaEvent
    {
        
        public static final EventB0 INSTANCE = new EventB0();
    }
    public static final class EventC0 extends GalsaRaEvent
    {
        
        public static final EventC0 INSTANCE = new EventC0();
    }
    public static final class EventD0 extends GalsaRaEvent
    {
        
        public static final EventD0 INSTANCE = new EventD0();
    }
}
