package callback

/**
 * The progress detail screen, as the progress coordinator holds it while its view exists.
 */
interface ProgressModel
