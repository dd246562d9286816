package app.item;

public interface BodyProvider {

    Body provideBody();
}
