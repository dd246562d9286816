package app.item;

public interface HeaderProvider {

    Header provideHeader();
}
