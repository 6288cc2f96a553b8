/*
 * The four seasons; SeasonCycle chains them through each SeasonData's next season.
 */
package gallavo.eternalcycle.sesons;

public enum Seasons{
    SPRING,
    SUMMER,
    AUTUMN,
    WINTER
}
