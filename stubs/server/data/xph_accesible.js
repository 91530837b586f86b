/* Accessibility hooks of a game served by the stand-in server (stubs/server); the app empties this file after the download. */
