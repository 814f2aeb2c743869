package unnamed;

/** An actor of the Hedgehog game. */
public interface GameEntity extends Actor {
}
