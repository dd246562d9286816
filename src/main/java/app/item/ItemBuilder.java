package app.item;

import io.ktor.util.M_2;

public interface ItemBuilder extends M_2 {

    Parameters build();
}
