package app.item;

public interface ItemFilter {

    boolean accept(OrderMilestone order);
}
