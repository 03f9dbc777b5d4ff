package locationfab;

/**
 * An action of the map's location button, carried by AgendaMapChange.LocationFabClick.
 */
public interface LocationFabAction {
}
