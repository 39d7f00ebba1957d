package com.talvovia.operator;

interface IUserService {
    // Shizuku calls destroy by this transaction code when it ends the service
    void destroy() = 16777114;

    // The first element of the reply is the exit code, the rest is the output
    String[] execute(String command) = 1;
}
