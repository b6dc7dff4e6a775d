package candle.fw.functions;

/****************************************************************
java.lang.Object
 | 
 +----SituationFunctor
****************************************************************/
public interface SituationFunctor 

{
}
